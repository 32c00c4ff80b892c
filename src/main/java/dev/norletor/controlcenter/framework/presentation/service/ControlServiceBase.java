package dev.norletor.controlcenter.framework.presentation.service;

import android.accessibilityservice.AccessibilityService;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Accessibility service that also supplies a generated component (GeneratedComponentManager).
 */
public abstract class ControlServiceBase extends AccessibilityService implements GeneratedComponentManager<Object> {
}
