// Stand-in for Firebase Remote Config (not served here). There is no server: it keeps the defaults
// it is given (setDefaultsAsync replaces earlier ones) and serves them with the SDK's conversions
// (booleans "1/true/t/yes/y/on", any case; numbers that do not parse, and unknown keys, give
// 0/false/""). Fetching activates nothing new, and no config update ever arrives.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private volatile Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetch settings only matter for a server, so they change nothing here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            String text = value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value);
            values.put(entry.getKey(), () -> text);
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(defaults);
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = defaults.get(key);
        return value != null ? value.asString() : "";
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        // Without a server no update arrives, so the listener is never called and nothing is kept.
        return () -> {
        };
    }
}
