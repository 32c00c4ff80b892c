package dev.norletor.haki.plugin;

import android.util.Log;

import crash.CrashReporter;

import dev.norletor.haki.HakiCore;

import logging.LogTree;

/**
 * Before HakiCore is initialized only INFO and above pass; after that every level does. Tag
 * "HakiTracker" is emitted as "dev_HakiTracker".
 */
public final class HakiLogTree extends LogTree {
    @Override
    public final void log(int type, String optionalTag, String message, Exception exception) {
        if (HakiCore.initialized.get()) {
            CrashReporter.getInstance().log("[" + optionalTag + "] " + message + ' '
                    + (exception != null ? "\n\t\t--> " + exception : ""));
            super.log(type, "dev_" + optionalTag, message, exception);
        } else if (type >= Log.INFO) {
            CrashReporter.getInstance().log("[" + optionalTag + "] " + message + ' '
                    + (exception != null ? "\n\t\t--> " + exception : ""));
            super.log(type, "dev_" + optionalTag, message, exception);
        }
    }
}
