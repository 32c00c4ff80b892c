package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect;

/**
 * The connectivity tiles' toggles. The views store it through setConnectClickResult.
 */
public interface ConnectClickCallback {
    void toggleBluetooth();

    void toggleWifi();
}
