/*
 * Adapts a Play Services task success listener to a Kotlin Function1 by passing the task result to
 * the stored callback. The kind value picks the dispatch path, and AppUpdateTracker uses kinds 0
 * and 1.
 */
package dev.norletor.haki.plugin;

import com.google.android.gms.tasks.OnSuccessListener;

import dev.norletor.jutsu.in_app_update.InAppUpdate;

import kotlin.jvm.functions.Function1;

public final class CallbackListener implements OnSuccessListener {
    /**
     * Fixed at construction; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // kinds 0 and 1 call the callback directly, any other kind goes through InAppUpdate
        switch (kind) {
            case 0:
                callback.invoke(result);
                return;
            case 1:
                callback.invoke(result);
                return;
            default:
                InAppUpdate.invokeListener(callback, result);
                return;
        }
    }
}
