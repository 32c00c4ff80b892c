/*
 * Final checked exception that carries only a message; InstallReferrerListener records one when
 * the referrer read hits a DeadObjectException.
 */
package dev.norletor.haki.exception;

public final class HakiRemoteException extends Exception {
    public HakiRemoteException(String message) {
        super(message);
    }
}
