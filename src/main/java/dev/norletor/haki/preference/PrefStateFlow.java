package dev.norletor.haki.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import crash.CrashReporter;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.entry.HakiEntry;

import app.util4.GuardUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.flow.c2_2;
import kotlinx.coroutines.flow.q2_2;
import kotlinx.coroutines.flow.u_2;
import kotlinx.coroutines.j0_2;

import logging.AppLogger;
import logging.Logger2;

import utils.BundleUtils;

/**
 * Mirrors one key of the owner's SharedPreferences as a state value and refreshes it whenever that
 * key is reported as changed.
 */
public final class PrefStateFlow implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RemotePreferences owner;
    public final String key;
    public final Object defaultValue;
    public final Function1 transform;
    public final q2_2 state;
    public final c2_2 flow;

    public PrefStateFlow(HakiEntry remotePreferences, String key, Object defaultValue, Function1 function1) {
        this.owner = remotePreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.transform = function1;
        // The initial state comes from storage, or from defaultValue if the key is absent.
        q2_2 initialState = u_2.a(getTypedValue(key, defaultValue, remotePreferences.getPrefs()));
        new RemotePreferences$PrefStateFlow$_flow$1$1(remotePreferences, this, null);
        this.state = initialState;
        this.flow = new c2_2(this.state);
        remotePreferences._defaults.put(key, defaultValue);
        // Registered last, after state exists, because the change callback writes into state.
        // SharedPreferences keeps listeners only weakly, so this object must stay strongly
        // reachable or callbacks stop.
        remotePreferences.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The runtime class of the default picks the getter: String, Integer, Float, Boolean and Long
     * use native getters, and anything else is stored as JSON. A null default falls through to the
     * JSON branch.
     */
    public final Object getTypedValue(String str, Object obj, SharedPreferences sharedPreferences) {
        Object typedValue;
        if (obj instanceof String) {
            typedValue = sharedPreferences.getString(str, (String) obj);
        } else if (obj instanceof Integer) {
            typedValue = Integer.valueOf(sharedPreferences.getInt(str, ((Number) obj).intValue()));
        } else if (obj instanceof Float) {
            typedValue = Float.valueOf(sharedPreferences.getFloat(str, ((Number) obj).floatValue()));
        } else if (obj instanceof Boolean) {
            typedValue = Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
        } else if (obj instanceof Long) {
            typedValue = Long.valueOf(sharedPreferences.getLong(str, ((Number) obj).longValue()));
        } else {
            try {
                Gson gson = HakiCore.gson;
                // The default's JSON is the fallback string, so an absent key parses back from the
                // default's serialized form.
                String string = sharedPreferences.getString(str, gson.toJson(obj));
                Logger2 logger = AppLogger.logger;
                logger.tag("PrefStateFlow");
                logger.debug("[getTypedValue] " + str + " -> " + string);
                // Parsed as the default's runtime class, so generic type arguments are not
                // recovered.
                Object fromJson = gson.fromJson(string, obj.getClass());
                Function1 function1 = this.transform;
                // The transform only runs for JSON-stored values, never for the primitive types
                // above.
                if (function1 != null) {
                    obj = function1.invoke(fromJson);
                    // Fall back to the parsed value when the transform yields nothing
                    if (obj == null) {
                        obj = fromJson;
                    }
                } else {
                    obj = fromJson;
                }
            } catch (Exception e) {
                Logger2 logger = AppLogger.logger;
                logger.tag("PrefStateFlow");
                logger.logException(e);
                CrashReporter.getInstance().report(e);
            }
            typedValue = obj;
        }
        return typedValue;
    }

    public final Object getValue() {
        return this.state.getValue();
    }

    /**
     * State is set synchronously before the coroutine launches, so getValue returns the new value
     * at once.
     */
    public final void setValue(Long value) {
        this.state.j(value);
        BundleUtils.launch(b0_2.c(j0_2.b), null, null, new RemotePreferences$PrefStateFlow$value$1(this.owner, this, value, null), 3);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // Changes to other keys in the same file are ignored. The value is re-read through the
        // owner's prefs, not through the pref argument.
        if (GuardUtils.areEqual(key, this.key)) {
            this.state.j(getTypedValue(key, this.defaultValue, this.owner.getPrefs()));
            Logger2 logger = AppLogger.logger;
            logger.tag("PrefStateFlow");
            logger.debug("onSharedPreferenceChanged " + key + " - " + this.state.getValue());
        }
    }
}
