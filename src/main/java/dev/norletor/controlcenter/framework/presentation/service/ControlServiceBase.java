package dev.norletor.controlcenter.framework.presentation.service;

import android.accessibilityservice.AccessibilityService;

import component.ComponentHolder;

/**
 * Accessibility service that also supplies a generated component through ComponentHolder.
 */
public abstract class ControlServiceBase extends AccessibilityService implements ComponentHolder {
}
