package dev.norletor.haki.preference;

import android.util.Log;

import com.airbnb.lottie.g_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.h_2;

import config.DefaultsContainer;

import continuations.TaskContinuation;

import crash.CrashReporter;

import defaults.DefaultsBuilder;

import dev.norletor.haki.RemoteConfigCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.j0_2;

import logging.AppLogger;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import settings.RemoteSettings;

import tasks.CompleteListener;

import utils.BundleUtils;

/**
 * Preferences whose defaults are also handed to Remote Config and which listen for config updates.
 */
public abstract class RemotePreferences extends Preferences {
    public final boolean fetchEnabled;
    public final com.google.firebase.remoteconfig.e_2 remoteConfig;

    public RemotePreferences(String remoteConfigName, boolean z) {
        super(remoteConfigName);
        this.fetchEnabled = z;
        this.remoteConfig = BundleUtils.getRemoteConfig();
        AppLogger.logger.debug("Remote Config setting up: ".concat(remoteConfigName));
        Function1 configSettings = new RemotePreferences$configSettings$1(this);
        com.google.firebase.remoteconfig.f_2 settingsBuilder = new com.google.firebase.remoteconfig.f_2();
        // The builder is filled by the callback first; only its a and b fields are copied into the
        // settings.
        configSettings.invoke(settingsBuilder);
        RemoteSettings settings = new RemoteSettings();
        settings.fetchTimeout = settingsBuilder.a;
        settings.fetchInterval = settingsBuilder.b;
        g_2 applySettings = new g_2(6, this.remoteConfig, settings);
        // Settings are applied on the config's executor; this constructor does not wait for the
        // result.
        Tasks.call(this.remoteConfig.b, applySettings);
        HashMap hashMap = new HashMap();
        // Only entries already present when this constructor runs are included, because subclass
        // field initializers run after it. Byte arrays are decoded with the platform charset;
        // every other value goes through toString().
        for (Map.Entry<String, Object> entry : _defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            hashMap.put(entry.getKey(), value.toString());
        }
        // Register the collected defaults with Remote Config
        applyDefaults: {
            DefaultsContainer container;
            try {
                DefaultsBuilder builder = DefaultsContainer.builder();
                builder.values = new JSONObject(hashMap);
                container = builder.build();
            } catch (JSONException e) {
                // A map that JSONObject can't process is logged and skipped, and construction
                // continues without registering defaults.
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                break applyDefaults;
            }
            // Not awaited; the continuation runs on h_2.a().
            this.remoteConfig.e.d(container).onSuccessTask(h_2.a(), new TaskContinuation(19));
        }
        // Started without waiting. CompleteListener receives this instance and failures go to
        // RemoteConfigCallback.
        this.remoteConfig.c().addOnCompleteListener(new CompleteListener(this, 3)).addOnFailureListener(new RemoteConfigCallback());
        // Attached last, after settings and defaults were queued; the listener keeps this instance
        // as owner.
        this.remoteConfig.b(new RemoteConfigListener(this));
    }

    /**
     * Only exceptions thrown while launching are caught; they are reported and turned into Unit.
     * Errors inside the coroutine are not caught here.
     */
    public final Object asyncToPreferences(Set<String> set) {
        Object result;
        try {
            result = BundleUtils.launch(b0_2.c(j0_2.b), null, null, new RemotePreferences$asyncToPreferences$1(this, set, null), 3);
        } catch (Exception e) {
            Logger2 logger = AppLogger.logger;
            logger.tag("RemotePreferences");
            logger.logException(e);
            CrashReporter.getInstance().report(e);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
