/*
 * Declares a listener type with no members.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

public interface EdgeTriggerListener {
}
