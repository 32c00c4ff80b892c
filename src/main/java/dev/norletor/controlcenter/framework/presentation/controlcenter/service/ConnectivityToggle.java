package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.util4.GuardUtils;

import compat.ColorResources;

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

        // Without BLUETOOTH_CONNECT granted, the tap is only logged and changes nothing.
        if (ColorResources.a(serviceControl, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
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
            com.bumptech.glide.e_2.O(control, false);

        } else {
            Log.d("TAGGHHDJJJJJ", "c");
            if (control == null) return;
            com.bumptech.glide.e_2.O(control, true);
        }
    }

    @Override
    public void toggleWifi() {
        // From Android 10, setWifiEnabled no longer changes Wi-Fi for regular apps. There the tap
        // sets pendingAction to 3 and starts touchHandler. Older versions toggle directly on a new
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.pendingAction = 3;
            service.touchHandler.start();
        } else {
            Thread thread = new Thread(new WifiToggleTask(service, 0));
            thread.start();
        }
    }
}
