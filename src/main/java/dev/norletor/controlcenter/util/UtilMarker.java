/*
 * Declares an empty interface; implementing it adds no methods.
 */
package dev.norletor.controlcenter.util;

public interface UtilMarker {
}
