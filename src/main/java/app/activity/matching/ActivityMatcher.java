/*
 * Decides whether an activity matches any of a set of targets, which may be classes or destination
 * ids. A class target matches by instance check or by class name. When the activity is an
 * AdMarker, the navigation controller's current destination is also compared, by fragment or
 * dialog class name and by id. Navigation failures are reported and skipped, and any other failure
 * yields false.
 */
package app.activity.matching;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import analytics.AnalyticsProvider;

import app.util4.GuardUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.norletor.controlcenter.framework.MainActivity;
import dev.norletor.haki.ads.base.AdMarker;
import dev.norletor.haki.HakiCore;

import java.util.LinkedHashSet;

import timber.log.Timber;

public final class ActivityMatcher {
    /**
     * Targets mix Class objects and Integer destination ids. The set keeps insertion order and
     * drops duplicates, and the first match ends the search.
     */
    public final LinkedHashSet<Object> excludedTargets = new LinkedHashSet<>();

    /*
     * Matches the activity against each target by class, and for navigation hosts
     * also against the current destination's class name or id.
     */
    public final boolean matchesActivity(Activity activity) {
        GuardUtils.requireNonNullParam(activity, "activity");
        try {
            for (Object target : this.excludedTargets) {
                if (target instanceof Class) {
                    if (((Class) target).isInstance(activity)) {
                        return true;
                    }
                    // Name equality also catches a same-named class that isInstance rejects, such
                    // as one loaded by a different class loader.
                    if (GuardUtils.areEqual(((Class) target).getName(), activity.getClass().getName())) {
                        return true;
                    }
                }
                // Runs for every target, Class or not, so an Integer target reaches only this
                // branch.
                if (activity instanceof AdMarker) {
                    try {
                        // Treats every AdMarker activity as a MainActivity; a ClassCastException
                        // here lands in the inner catch and is reported, and matching moves on to
                        // the next target.
                        NavController navController = ((MainActivity) (AdMarker) activity).getNavController();
                        NavDestination destination = navController.getCurrentDestination();
                        FragmentNavigator.Destination fragmentDestination = destination instanceof FragmentNavigator.Destination ? (FragmentNavigator.Destination) destination : null;
                        String className;
                        if (fragmentDestination != null) {
                            // A fragment destination without a class throws "Fragment class was
                            // not set", which is reported through the catch rather than silently
                            // skipped.
                            className = fragmentDestination.getClassName();
                        } else {
                            NavDestination current = navController.getCurrentDestination();
                            DialogFragmentNavigator.Destination dialogDestination =
                                    current instanceof DialogFragmentNavigator.Destination
                                            ? (DialogFragmentNavigator.Destination) current
                                            : null;
                            className = dialogDestination != null ? dialogDestination.getClassName() : null;
                        }
                        // Example: with target SettingsFragment.class and the current fragment
                        // destination naming that class, this matches even though the activity
                        // itself is a different class.
                        if (target instanceof Class && GuardUtils.areEqual(((Class) target).getName(), className)) {
                            return true;
                        }
                        Integer destinationId = null;
                        NavDestination currentDestination = navController.getCurrentDestination();
                        if (currentDestination != null) {
                            destinationId = currentDestination.getId();
                        }
                        // getId() is boxed to Integer, so an Integer target equal to the current
                        // destination id matches, for example target 7 against destination id 7.
                        // With no current destination, the id stays null.
                        if (GuardUtils.areEqual(destinationId, target)) {
                            return true;
                        }
                    } catch (Throwable t) {
                        if (HakiCore.initialized.get()) {
                            Toast.makeText(HakiCore.application, t.getMessage(), 0).show();
                        }
                        Exception exception = new Exception(t);
                        BaseBundle bundle = new Bundle();
                        String message = "reportIfFail" + ' '
                                + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
                        AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
                        exception.getMessage();
                        Timber.tag("HakiTracker").e(exception);
                        // The failure is logged and sent to Crashlytics, and the loop then moves
                        // on to the next target instead of returning.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            // Any error outside the navigation block, including one raised while iterating the
            // set, is treated as no match.
            return false;
        }
    }
}
