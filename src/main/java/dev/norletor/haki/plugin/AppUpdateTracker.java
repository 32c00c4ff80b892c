/*
 * Runs Play in-app update checks from activity lifecycle callbacks while HakiEntry.autoUpdate is
 * true. Each created activity goes through forceUpdate and each resumed one through keepUpdate.
 * Both methods create an AppUpdateManager for the activity and request the update info task. They
 * hand its success result to a CallbackListener: kind 0 for the force path, kind 1 for the keep
 * path. checkedActivities is the shared per-activity state, filled by both methods and cleared in
 * onActivityDestroyed. Exceptions thrown while starting a check are logged to Timber,
 * AnalyticsProvider and Crashlytics instead of escaping the callback.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import analytics.AnalyticsProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.entry.HakiEntry;

import java.util.LinkedHashMap;

import timber.log.Timber;

public final class AppUpdateTracker implements AppPlugin {
    @Override
    public final void onApplicationCreated(Application application) {
    }

    /**
     * Keyed by Activity instance and held strongly; this class adds entries and removes each one
     * when its activity is destroyed. Only a true value stops a repeat check, and this class only
     * ever stores false.
     */
    public final LinkedHashMap<Activity, Boolean> checkedActivities = new LinkedHashMap<>();

    public final void forceUpdate(Activity activity) {
        // An activity not yet in the map gets an explicit false entry, so the map tracks it until
        // onActivityDestroyed removes it.
        Boolean checked = checkedActivities.get(activity);
        if (checked == null) {
            checked = Boolean.FALSE;
            checkedActivities.put(activity, checked);
        }
        if (checked) {
            return;
        }

        // A new manager is created on every call and passed into the callback, so the success
        // handler uses the same manager that fetched the info.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        Bundle bundle = new Bundle();
        String message = "App Update Started " + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
        Timber.tag("HakiTracker").i(message);
        FirebaseCrashlytics.getInstance().log(message);
        // The listener runs only if the info task succeeds; this callback also receives the
        // tracker itself, so it can reach the public checkedActivities map.
        appUpdateInfoTask.addOnSuccessListener(
                new CallbackListener(0, new ForceUpdateCallback(appUpdateManager, activity, this)));
    }

    public final void keepUpdate(Activity activity) {
        Boolean checked = checkedActivities.get(activity);
        if (checked == null) {
            checked = Boolean.FALSE;
            checkedActivities.put(activity, checked);
        }
        if (checked) {
            return;
        }

        // Create an instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        // Retrieve information about available app updates.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Kind 1 pairs with KeepUpdateCallback, which gets the manager and the activity but not
        // the tracker.
        appUpdateInfoTask.addOnSuccessListener(
                new CallbackListener(1, new KeepUpdateCallback(appUpdateManager, activity)));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is read again on every activity creation, so each created activity sees its
        // current value.
        if (!(Boolean) HakiEntry.autoUpdate.getValue()) {
            return;
        }
        // Any exception from starting the check is logged and recorded but not rethrown, so
        // activity creation carries on.
        try {
            forceUpdate(activity);
        } catch (Exception ex) {
            String message = ex.toString();
            Bundle bundle = new Bundle();
            String text = message + ' ' + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
            AnalyticsProvider.log(Timber.tag("HakiTracker"), text, new Object[0], text);
            Timber.tag("HakiTracker").e(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Same gate as on creation; an activity resumes again after every pause, so keepUpdate can
        // run many times for one activity.
        if (!(Boolean) HakiEntry.autoUpdate.getValue()) {
            return;
        }
        try {
            keepUpdate(activity);
        } catch (Exception ex) {
            String message = ex.toString();
            Bundle bundle = new Bundle();
            String text = message + ' ' + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
            AnalyticsProvider.log(Timber.tag("HakiTracker"), text, new Object[0], text);
            Timber.tag("HakiTracker").e(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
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
        // Dropping the entry releases the strong reference to the destroyed activity, and a new
        // instance of the same screen starts with no entry.
        checkedActivities.remove(activity);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
