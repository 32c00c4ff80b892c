package dev.norletor.haki.preference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.RemoteConfigCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Preferences whose defaults are also handed to Remote Config and which listen for config updates.
 */
public abstract class RemotePreferences extends Preferences {
    /**
     * The Remote Config defaults of every RemotePreferences, kept together because
     * setDefaultsAsync replaces the whole earlier set.
     */
    private static final HashMap<String, Object> remoteDefaults = new HashMap<>();
    public final boolean fetchEnabled;
    public final FirebaseRemoteConfig remoteConfig;

    public RemotePreferences(String remoteConfigName, boolean z) {
        super(remoteConfigName);
        this.fetchEnabled = z;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        Timber.d("Remote Config setting up: ".concat(remoteConfigName));
        ConfigSettingsBlock configSettings = new ConfigSettingsBlock(this);
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The builder is filled by the callback first, then built into the settings.
        configSettings.invoke(settingsBuilder);
        // Settings are applied on the config's executor; this constructor does not wait for the
        // result.
        this.remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
        registerDefaults();
        // Started without waiting. Completion syncs the values into SharedPreferences and failures
        // go to RemoteConfigCallback.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            asyncToPreferences(null);
            Timber.tag("RemotePreferences").d("fetchAndActivate " + (task.isSuccessful() ? task.getResult() : task.getException()));
        }).addOnFailureListener(new RemoteConfigCallback());
        // Attached last, after settings and defaults were queued; the listener keeps this instance
        // as owner.
        this.remoteConfig.addOnConfigUpdateListener(new RemoteConfigListener(this));
    }

    /**
     * Hands every default registered so far to Remote Config. Subclass field initializers run after
     * the constructor, so each PrefStateFlow calls this again when it registers its default. Byte
     * arrays are decoded with the platform charset, strings, numbers and booleans go through
     * toString(), and any other value is written as JSON, the form PrefStateFlow stores it in.
     */
    public final void registerDefaults() {
        HashMap<String, Object> hashMap = remoteDefaults;
        for (Map.Entry<String, Object> entry : _defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                hashMap.put(entry.getKey(), value.toString());
                continue;
            }
            hashMap.put(entry.getKey(), HakiCore.gson.toJson(value));
        }
        // Register the collected defaults with Remote Config; not awaited.
        this.remoteConfig.setDefaultsAsync(new HashMap<>(hashMap));
    }

    /**
     * Only exceptions thrown while launching are caught; they are reported and turned into Unit.
     * Errors inside the coroutine are not caught here.
     */
    public final Object asyncToPreferences(Set<String> set) {
        Object result;
        try {
            result = AsyncToPreferencesKt.launchSyncToPreferences(this, set);
        } catch (Exception e) {
            Timber.tag("RemotePreferences").e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
