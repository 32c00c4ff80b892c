/*
 * Timber tree that first writes each accepted line to the Crashlytics log, then to logcat under
 * the tag prefixed with dev_. Any exception is appended on an indented new line; a null tag prints
 * as null.
 */
package dev.norletor.haki.plugin;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.norletor.haki.HakiCore;

import timber.log.Timber;

public final class HakiLogTree extends Timber.DebugTree {
    @Override
    protected final void log(int type, String optionalTag, String message, Throwable exception) {
        if (HakiCore.initialized.get()) {
            FirebaseCrashlytics.getInstance().log("[" + optionalTag + "] " + message + ' '
                    + (exception != null ? "\n\t\t--> " + exception : ""));
            super.log(type, "dev_" + optionalTag, message, exception);
        } else if (type >= Log.INFO) {
            FirebaseCrashlytics.getInstance().log("[" + optionalTag + "] " + message + ' '
                    + (exception != null ? "\n\t\t--> " + exception : ""));
            super.log(type, "dev_" + optionalTag, message, exception);
        }
    }
}
