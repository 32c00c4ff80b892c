/*
 * Serves as the completion listener that HakiCore.start attaches to the messaging token task, and
 * also implements failure, success and extractor-factory callbacks.
 */
package dev.norletor.haki;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util4.GuardUtils;

import timber.log.Timber;

/**
 * One object registered for several callback interfaces; only onFailure and onSuccess produce
 * output. (A merged Firebase In-App Messaging listener interface whose type was lost is left out.)
 */
public final class RemoteConfigCallback implements
        OnCompleteListener,
        OnFailureListener,
        ExtractorsFactory,
        OnSuccessListener {

    public RemoteConfigCallback() {
    }

    @Override
    public final Extractor[] createExtractors() {
        // An empty array means this factory offers no extractors.
        return new Extractor[0];
    }

    @Override
    public final void onComplete(Task task) {
        GuardUtils.requireNonNullParam(task, "task");
        // A failed task produces nothing in this method.
        if (task.isSuccessful()) {
            String it = (String) task.getResult();
        }
    }

    @Override
    public final void onFailure(Exception it) {
        GuardUtils.requireNonNullParam(it, "it");
        // The message and the exception both go out: to Timber for the log, and to Crashlytics as
        // a non-fatal record.
        Timber.e("Remote config failed " + it.getLocalizedMessage());
        FirebaseCrashlytics.getInstance().recordException(it);
    }

    @Override
    public final void onSuccess(Object it) {
        // The value is cast to String, so a success value of another type throws
        // ClassCastException.
        GuardUtils.logInfo("Starting InAppMessaging runtime with Installation ID " + (String) it);
    }
}
