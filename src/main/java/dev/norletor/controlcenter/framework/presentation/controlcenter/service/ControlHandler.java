package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

/**
 * Receives the music tiles' button taps: "data_play", "data_pre" or "data_nex". ControlActions
 * implements it.
 */
public interface ControlHandler {
    void performMediaAction(String action);
}
