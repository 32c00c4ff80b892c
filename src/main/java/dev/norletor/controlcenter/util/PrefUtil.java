package dev.norletor.controlcenter.util;

import android.content.SharedPreferences;

/**
 * The app's own preferences (first-run and rating flags, IS_SHOW_CONTROL, the edge-trigger JSON).
 * It is also the EdgeTriggerStore the edge-trigger screens take.
 */
public final class PrefUtil extends EdgeTriggerStore {
    public PrefUtil(SharedPreferences prefs) {
        super(prefs, prefs.edit());
    }

    public final SharedPreferences getSharedPreferences() {
        return prefs;
    }
}
