/*
 * Empty marker interface that the generated component is cast to on fragment attach.
 */
package dev.norletor.controlcenter.framework.presentation.background;

public interface BackgroundEntryPoint {
}
