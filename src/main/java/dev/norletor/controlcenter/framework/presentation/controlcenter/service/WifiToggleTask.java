/*
 * Runnable for two overlay jobs, picked by mode. In mode 0, the Wi-Fi tile starts it on its own
 * thread, and it flips Wi-Fi by reading isWifiEnabled and passing the opposite to setWifiEnabled.
 * Any other mode calls hidePanelAndRunAction on the overlay.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.net.wifi.WifiManager;

import app.util4.GuardUtils;

public final class WifiToggleTask implements Runnable {
    public final int mode;
    public final ControlCenterOverlay controller;

    public WifiToggleTask(ControlCenterOverlay controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ControlCenterOverlay controlCenterOverlay = this.controller;
                GuardUtils.requireNonNullParam(controlCenterOverlay, "this$0");
                // Any exception during the toggle is caught and dropped, and the task simply ends.
                // The boolean that setWifiEnabled returns is not looked at either.
                try {
                    WifiManager wifiManager = controlCenterOverlay.wifiManager;
                    GuardUtils.requireNonNull(wifiManager);
                    WifiManager wifiManager2 = controlCenterOverlay.wifiManager;
                    GuardUtils.requireNonNull(wifiManager2);
                    wifiManager.setWifiEnabled(!wifiManager2.isWifiEnabled());
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                ControlCenterOverlay controlCenterOverlay2 = this.controller;
                GuardUtils.requireNonNullParam(controlCenterOverlay2, "this$0");
                // Runs on whichever thread executes this task. No thread switch happens here.
                controlCenterOverlay2.hidePanelAndRunAction();
                return;
        }
    }
}
