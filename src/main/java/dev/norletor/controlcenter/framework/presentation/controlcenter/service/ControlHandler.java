package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

/**
 * Has no members; ControlActions implements it.
 */
public interface ControlHandler {
}
