package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect;

/**
 * Has no methods. The views only store it through setConnectClickResult.
 */
public interface ConnectClickCallback {
}
