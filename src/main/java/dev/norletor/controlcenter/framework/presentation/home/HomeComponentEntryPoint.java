/*
 * Empty interface that HomeHiltFragment casts its generated component to when it attaches.
 */
package dev.norletor.controlcenter.framework.presentation.home;

public interface HomeComponentEntryPoint {
}
