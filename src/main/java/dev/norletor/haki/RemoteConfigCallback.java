package dev.norletor.haki;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import crash.CrashReporter;

import extractor.Extractor;
import extractor.ExtractorFactory;

import app.util4.GuardUtils;

import inapp.InAppListener;

import logging.AppLogger;

/**
 * One object registered for several callback interfaces; only onFailure and onSuccess produce
 * output.
 */
public final class RemoteConfigCallback implements
        OnCompleteListener,
        OnFailureListener,
        ExtractorFactory,
        OnSuccessListener,
        InAppListener {

    public RemoteConfigCallback() {
    }

    @Override
    public final Extractor[] createExtractors() {
        // Supplies no extractors.
        return new Extractor[0];
    }

    @Override
    public final void onComplete(Task task) {
        GuardUtils.requireNonNullParam(task, "task");
        if (task.isSuccessful()) {
            String it = (String) task.getResult();
        }
    }

    @Override
    public final void onFailure(Exception it) {
        // Failures go both to the app log and to CrashReporter.
        GuardUtils.requireNonNullParam(it, "it");
        AppLogger.log.error("Remote config failed " + it.getLocalizedMessage());
        CrashReporter.getInstance().recordException(it);
    }

    @Override
    public final void onSuccess(Object it) {
        // Expects a String result; any other type throws ClassCastException.
        GuardUtils.logInfo("Starting InAppMessaging runtime with Installation ID " + (String) it);
    }
}
