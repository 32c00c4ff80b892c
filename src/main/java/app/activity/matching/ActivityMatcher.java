package app.activity.matching;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.fragment.h_2;
import androidx.navigation.q_2;
import androidx.navigation.v_2;

import app.tracking.ScreenTracker;
import app.util4.GuardUtils;

import dev.norletor.controlcenter.framework.MainActivity;
import dev.norletor.haki.ads.base.AdMarker;
import dev.norletor.haki.HakiCore;

import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import w7.CrashReporter;
import wd.AppLogger;
import wd.Logger2;

public final class ActivityMatcher {
    /**
     * Holds Class targets and non-Class values matched against the navigation destination id;
     * insertion order is the order checks run in.
     */
    public final LinkedHashSet excludedTargets = new LinkedHashSet();

    /*
     * Matches the activity against each target by class, and for navigation hosts
     * also against the current destination's class name or id.
     */
    public final boolean matchesActivity(Activity activity) {
        // The loop below returns on the first match; an empty set gives false.
        GuardUtils.requireNonNullParam(activity, "activity");
        try {
            for (Object target : this.excludedTargets) {
                if (target instanceof Class) {
                    if (((Class) target).isInstance(activity)) {
                        return true;
                    }
                    // Name comparison also matches a class of the same name when isInstance did
                    // not.
                    if (GuardUtils.areEqual(((Class) target).getName(), activity.getClass().getName())) {
                        return true;
                    }
                }
                // Navigation checks run for every target, including non-Class ones.
                if (activity instanceof AdMarker) {
                    try {
                        // An AdMarker that is not a MainActivity throws here; the catch below
                        // reports it and the loop moves on to the next target.
                        q_2 navController = ((MainActivity) (AdMarker) activity).getNavController();
                        v_2 destination = navController.g();
                        h_2 fragmentDestination = destination instanceof h_2 ? (h_2) destination : null;
                        String className;
                        if (fragmentDestination != null) {
                            className = fragmentDestination.m;
                            if (className == null) {
                                // A fragment destination without a class is reported through the
                                // catch rather than silently skipped.
                                throw new IllegalStateException("Fragment class was not set".toString());
                            }
                        } else {
                            v_2 current = navController.g();
                            androidx.navigation.fragment.b_2 dialogDestination =
                                    current instanceof androidx.navigation.fragment.b_2
                                            ? (androidx.navigation.fragment.b_2) current
                                            : null;
                            className = dialogDestination != null ? dialogDestination.m() : null;
                        }
                        if (target instanceof Class && GuardUtils.areEqual(((Class) target).getName(), className)) {
                            return true;
                        }
                        Integer destinationId = null;
                        v_2 currentDestination = navController.g();
                        if (currentDestination != null) {
                            destinationId = currentDestination.j;
                        }
                        // This is how non-Class targets match: the current destination id is
                        // compared with the target itself.
                        if (GuardUtils.areEqual(destinationId, target)) {
                            return true;
                        }
                        Result.constructor_impl(Unit.INSTANCE);
                    } catch (Throwable t) {
                        // The toast shows only in debug builds; the report below is always sent.
                        if (HakiCore.isDebug.get()) {
                            Toast.makeText(HakiCore.appContext, t.getMessage(), 0).show();
                        }
                        ScreenTracker tracker = ScreenTracker.INSTANCE;
                        Exception exception = new Exception(t);
                        BaseBundle bundle = new Bundle();
                        // The bundle is new and empty, so the message is just the prefix and a
                        // space.
                        String message = "reportIfFail" + ' '
                                + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
                        Logger2 logger = AppLogger.logger;
                        logger.tag("HakiTracker");
                        logger.log(message);
                        CrashReporter.getInstance().log(message);
                        exception.getMessage();
                        logger.tag("HakiTracker");
                        logger.error(exception);
                        CrashReporter.getInstance().recordException(exception);
                        Result.constructor_impl(ResultKt.createFailure(t));
                    }
                }
            }
            Result.constructor_impl(Unit.INSTANCE);
            return false;
        } catch (Throwable e) {
            Result.constructor_impl(ResultKt.createFailure(e));
            return false;
        }
    }
}
