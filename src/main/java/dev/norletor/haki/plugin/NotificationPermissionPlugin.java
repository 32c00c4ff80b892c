/*
 * Asks for the notification permission when an activity is created, on API 33 and later where
 * POST_NOTIFICATIONS is a runtime permission. The request goes through the activity result API,
 * and the outcome is only logged. The other callbacks do nothing.
 */
package dev.norletor.haki.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import timber.log.Timber;

public final class NotificationPermissionPlugin implements AppPlugin {
    /**
     * Holds no state, so one shared instance can serve every activity.
     */
    public static final NotificationPermissionPlugin INSTANCE = new NotificationPermissionPlugin();

    @Override
    public final void onApplicationCreated(Application application) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When a rationale should be shown, nothing is requested, so the prompt only appears while
        // the system does not expect an explanation first, for example before the first request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
                && activity instanceof ActivityResultCaller) {
            // Registering during creation meets the AndroidX rule that launchers be registered
            // before the activity is started; registering later throws IllegalStateException.
            ActivityResultLauncher<String> requestPermissionLauncher = ((ActivityResultCaller) activity)
                    .registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                        // A null result counts as rejected.
                        if (Boolean.TRUE.equals(isGranted)) {
                            Timber.d("NotificationPermissionPlugin notification permission accepted");
                        } else {
                            Timber.d("NotificationPermissionPlugin notification permission rejected");
                        }
                    });
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
