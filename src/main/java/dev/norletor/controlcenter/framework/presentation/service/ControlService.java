package dev.norletor.controlcenter.framework.presentation.service;

/**
 * Adds DEFAULT_VALUE, a constant zero, and state, read by the edge-trigger screen, on top of
 * ControlServiceBase.
 */
public abstract class ControlService extends ControlServiceBase {
    public static final int DEFAULT_VALUE = 0;
    public static int state;
}
