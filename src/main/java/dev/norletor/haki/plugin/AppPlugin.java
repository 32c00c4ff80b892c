/*
 * Adds an application-creation hook to the activity lifecycle callbacks and a lifecycle event
 * observer.
 */
package dev.norletor.haki.plugin;

import android.app.Application;

import androidx.lifecycle.LifecycleEventObserver;

public interface AppPlugin extends Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    void onApplicationCreated(Application application);
}
