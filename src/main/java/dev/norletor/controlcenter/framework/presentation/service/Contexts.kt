/*
 * Suspend extensions on Context that run blocking settings writes and system-service calls on
 * Dispatchers.IO, so callers on the main thread can read or change brightness, stream volume and
 * Wi-Fi state without blocking it. Each function performs a single read or write and returns when
 * it completes. Their failure handling differs: some swallow errors, one records them in a
 * preference, and the rest propagate.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.provider.Settings
import dev.norletor.controlcenter.setup.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.setScreenBrightnessPlain(valueF: Int) {
    withContext<Unit>(Dispatchers.IO) {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, valueF)
    }
}

suspend fun Context.getVolume2(streamType: Int): Int {
    return withContext(Dispatchers.IO) {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(streamType)
    }
}

suspend fun Context.setVolume(streamType: Int, value: Int) {
    // Flags 0 change the level without showing the system volume UI. Any exception is discarded,
    // so the caller cannot tell whether the level changed.
    withContext<Unit>(Dispatchers.IO) {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(streamType, value, 0)
        } catch (e: Exception) {
        }
    }
}

@SuppressLint("WifiManagerPotentialLeak")
suspend fun Context.setWifi(isOn: Boolean) {
    withContext<Unit>(Dispatchers.IO) {
        (getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?)!!
            .setWifiEnabled(isOn)
    }
}

suspend fun Context.setScreenBrightnessXiaomi(valueXiaomi: Int) {
    withContext<Unit>(Dispatchers.IO) {
        // Only IllegalArgumentException is caught and recorded in the preference; other exceptions
        // propagate to the caller.
        try {
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                valueXiaomi
            )
        } catch (e: IllegalArgumentException) {
            // Remember that this device rejected the brightness value
            AppPreferences.crashBrightnessXiaomiPref = true
        }
    }
}
