package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.util4.GuardUtils;

import androidx.core.content.ContextCompat;

import dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect.ConnectClickCallback;

public final class ConnectivityToggle implements ConnectClickCallback {
    public final ControlCenterOverlay service;
    public final ServiceControl serviceControl;


    public ConnectivityToggle(ControlCenterOverlay service, ServiceControl serviceControl) {
        GuardUtils.requireNonNullParam(serviceControl, "serviceControl");
        this.service = service;
        this.serviceControl = serviceControl;
    }

    @Override
    public void toggleBluetooth() {

        // On Android 12 and later, without BLUETOOTH_CONNECT granted, the tap is only logged and changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(serviceControl, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.d("TAGGHHDJJJJJ", "a");
            return;
        }
        BluetoothAdapter bluetoothAdapter = service.bluetoothAdapter;
        GuardUtils.requireNonNull(bluetoothAdapter);
        boolean enabled = bluetoothAdapter.isEnabled();
        ServiceControl control = service.serviceControl;
        // The flag passed is the inverse of the adapter's current state. The call is skipped when
        // service.serviceControl is null.
        if (enabled) {
            Log.d("TAGGHHDJJJJJ", "b");

            if (control == null) return;
            setBluetooth(control, false);

        } else {
            Log.d("TAGGHHDJJJJJ", "c");
            if (control == null) return;
            setBluetooth(control, true);
        }
    }

    /**
     * Switches the adapter on or off and shows the new state on the panel's Bluetooth tiles.
     */
    private static void setBluetooth(ServiceControl control, boolean enable) {
        BluetoothAdapter adapter = ((BluetoothManager) control.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (enable) {
            adapter.enable();
        } else {
            adapter.disable();
        }
        ControlCenterOverlay controller = control.mainController;
        if (controller != null && controller.panelView != null) {
            controller.panelView.updateBluetoothState(adapter);
        }
    }

    @Override
    public void toggleWifi() {
        // From Android 10, setWifiEnabled no longer changes Wi-Fi for regular apps. There the tap
        // sets pendingAction to 3 and hides the panel, which then opens the Wi-Fi panel. Older
        // versions toggle directly on a new thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.pendingAction = 3;
            service.touchHandler.hideOverlay();
        } else {
            Thread thread = new Thread(new WifiToggleTask(service, 0));
            thread.start();
        }
    }
}
