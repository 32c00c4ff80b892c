package dev.norletor.controlcenter.framework.presentation.service;

/**
 * Adds only DEFAULT_VALUE, a constant zero, on top of ControlServiceBase.
 */
public abstract class ControlService extends ControlServiceBase {
    public static final int DEFAULT_VALUE = 0;
}
