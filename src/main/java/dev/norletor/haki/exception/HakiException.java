/*
 * Checked exception that carries only a message, passed to Exception's constructor.
 */
package dev.norletor.haki.exception;

public class HakiException extends Exception {
    public HakiException(String message) {
        super(message);
    }
}
