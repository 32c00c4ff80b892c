/*
 * Starts the install referrer flow at application creation only while the started flag in
 * InstallReferrerPreferences is not TRUE. Its activity and lifecycle callbacks do nothing.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import dev.norletor.haki.entry.InstallReferrerPreferences;

import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class InstallReferrerPlugin implements AppPlugin {
    @Override
    public final void onApplicationCreated(Application application) {
        InstallReferrerPreferences preferences = InstallReferrerPreferences.INSTANCE;
        // Index 0 is the same property InstallReferrerListener passes when it stores the started
        // flag.
        KProperty property = InstallReferrerPreferences.delegatedProperties[0];
        // Boolean.TRUE.equals treats a null or false value as not started, so a fresh install goes
        // on to launch the starter.
        if (Boolean.TRUE.equals(
                (Boolean) InstallReferrerPreferences.installReferrerStartedPref.getValue(preferences, property))) {
            return;
        }
        Timber.d("InstallReferrerPlugin started");
        InstallReferrerStarterKt.launchInstallReferrerStarter(application);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
