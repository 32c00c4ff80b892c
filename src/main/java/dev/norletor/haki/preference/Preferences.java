/*
 * Base for a named group of preferences. It holds the group name, a SharedPreferences created
 * lazily by PrefsProvider on the first getPrefs call, the defaults that each PrefStateFlow adds,
 * and a list of callbacks that notifyPending runs in order.
 */
package dev.norletor.haki.preference;

import android.app.Application;
import android.content.SharedPreferences;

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
        // Kotlin's lazy is synchronized by default, so concurrent first calls to getPrefs create
        // the instance once.
        this.prefs$delegate = LazyKt.lazy(new PrefsProvider(this));
        this._defaults = new HashMap<>();
        this._pending = new ArrayList<>();
    }

    /**
     * Runs the pending callbacks, each a no-argument function, after a delegate write. Nothing in
     * the library adds one.
     */
    public static final void notifyPending(Preferences preferences) {
        Iterator iterator = preferences._pending.iterator();
        // A callback that adds to _pending while this loop runs makes the iterator throw
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            ((kotlin.jvm.functions.Function0<?>) iterator.next()).invoke();
        }
    }

    public final String getPreferencesName() {
        return PreferencesName;
    }

    public final HashMap<String, Object> getDefaults() {
        return _defaults;
    }

    public final SharedPreferences getPrefs() {
        Object value = this.prefs$delegate.getValue();
        return (SharedPreferences) value;
    }

    @Override
    public final String toString() {
        return getClass().getName() + "(PreferencesName=" + this.PreferencesName + ", _defaults=" + this._defaults + ")";
    }
}
