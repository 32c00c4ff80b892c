package app.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import analytics.AnalyticsProvider;

/**
 * Single shared instance; trackScreen itself is static and does not use it.
 */
public final class ScreenTracker {
    public static final ScreenTracker instance = new ScreenTracker();

    static {
        // Touches the shared store so it is initialized together with this class
        ArrayList items = SharedStore.items;
    }

    public static void trackScreen(String screenName) {
        // Logs an event named after the screen, then the standard screen_view event
        AnalyticsProvider.get().logEvent(screenName, new Bundle());
        FirebaseAnalytics analytics = AnalyticsProvider.get();
        Bundle bundle = new Bundle();
        // screen_name and screen_class get the same string, so no separate class name is reported.
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        analytics.logEvent("screen_view", bundle);
    }
}
