/*
 * Empty marker interface; it declares no members and adds no behavior.
 */
package dev.norletor.controlcenter.framework;

public interface FrameworkMarker {
}
