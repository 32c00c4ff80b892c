package dev.norletor.haki.preference;

import android.app.Application;
import android.content.SharedPreferences;

import dev.norletor.controlcenter.setup.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Preferences {
    public static Application application;
    public final String PreferencesName;
    public final Lazy prefs$delegate;
    public final HashMap<String, Object> _defaults;
    public final ArrayList _pending;

    public Preferences(String PreferencesName) {
        this.PreferencesName = PreferencesName;
        // SharedPreferences are not opened here; the lazy creates them on the first getPrefs()
        // call.
        this.prefs$delegate = LazyKt.lazy(new Preferences$prefs$2(this));
        // Filled by PrefStateFlow constructors as key to default value; a later registration for
        // the same key replaces the earlier default.
        this._defaults = new HashMap<>();
        this._pending = new ArrayList<>();
    }

    public static final void notifyPending(Preferences preferences) {
        Iterator iterator = preferences._pending.iterator();
        if (iterator.hasNext()) {
            android.support.v4.media.session.a.u(iterator.next());
            throw null;
        }
    }

    public static PreferenceDelegate boolPref(RemotePreferences preferences, boolean defaultValue) {
        return new PreferenceDelegate(preferences, null, defaultValue, PrefType.BOOLEAN_TYPE);
    }

    public static PreferenceDelegate intPref(AppPreferences preferences, int defaultValue) {
        return new PreferenceDelegate(preferences, null, defaultValue, PrefType.INT_TYPE);
    }

    /**
     * The first call runs the lazy initializer; every later call returns that same cached
     * instance.
     */
    public final SharedPreferences getPrefs() {
        Object value = this.prefs$delegate.getValue();
        return (SharedPreferences) value;
    }

    @Override
    public final String toString() {
        return getClass().getName() + "(PreferencesName=" + this.PreferencesName + ", _defaults=" + this._defaults + ")";
    }
}
