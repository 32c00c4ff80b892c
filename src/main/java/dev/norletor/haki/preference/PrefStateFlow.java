/*
 * Mirrors one SharedPreferences entry of a RemotePreferences in a StateFlow. The constructor reads
 * the stored value, records the default with the owner so Remote Config gets it, and subscribes to
 * preference changes. setValue updates the flow at once and launches the persistent write. When
 * that write lands, onSharedPreferenceChanged re-reads the key and sets the flow again, so writes
 * made elsewhere also reach collectors.
 */
package dev.norletor.haki.preference;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dev.norletor.haki.HakiCore;

import app.util4.GuardUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

public final class PrefStateFlow<T> implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RemotePreferences owner;
    public final String key;
    public final T defaultValue;
    /**
     * Applied only to values read through the JSON branch of getTypedValue, and may be null.
     */
    public final Function1<T, T> transform;
    public final MutableStateFlow<T> state;
    public final StateFlow<T> flow;

    public PrefStateFlow(RemotePreferences remotePreferences, String key, T defaultValue, Function1<T, T> function1) {
        this.owner = remotePreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.transform = function1;
        // Read before the listener is registered at the end, so the flow starts from whatever is
        // stored, or from the default if the key is absent.
        MutableStateFlow<T> initialState = StateFlowKt.MutableStateFlow(getTypedValue(key, defaultValue, remotePreferences.getPrefs()));
        this.state = initialState;
        this.flow = FlowKt.asStateFlow(this.state);
        // Must come before registerDefaults so that this key is in the map it sends.
        remotePreferences._defaults.put(key, defaultValue);
        // The owner's constructor ran before this default existed, so it is handed to Remote Config
        // now.
        remotePreferences.registerDefaults();
        remotePreferences.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    public final T getTypedValue(String str, Object obj, SharedPreferences sharedPreferences) {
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
                String string = sharedPreferences.getString(str, gson.toJson(obj));
                Timber.tag("PrefStateFlow").d("[getTypedValue] " + str + " -> " + string);
                Object fromJson = gson.fromJson(string, obj.getClass());
                Function1 function1 = this.transform;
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
                Timber.tag("PrefStateFlow").e(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // If reading, parsing or the transform throws, obj still holds the default, so the
            // default is returned after the error is logged.
            typedValue = obj;
        }
        return (T) typedValue;
    }

    public final T getValue() {
        return this.state.getValue();
    }

    public final void setValue(T value) {
        this.state.setValue(value);
        // The flow is updated before the write is launched, so collectors see the new value
        // without waiting. The listener's later re-read emits again only if the stored value
        // differs, since a StateFlow ignores equal values.
        PrefStateValueWriterKt.launchWriteStateValue(this.owner, this, value);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        if (GuardUtils.areEqual(key, this.key)) {
            this.state.setValue(getTypedValue(key, this.defaultValue, this.owner.getPrefs()));
            Timber.tag("PrefStateFlow").d("onSharedPreferenceChanged " + key + " - " + this.state.getValue());
        }
    }
}
