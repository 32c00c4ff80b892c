package dev.norletor.haki.ui.dialog;

import android.content.DialogInterface;

import dev.norletor.jutsu.in_app_update.InAppUpdateDialog;

import kotlinx.coroutines.Job;

/**
 * One listener class for two dismiss actions, chosen by kind. 0 cancels the target job; any other
 * value forwards to InAppUpdateDialog.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                // The target's type must match kind; a mismatch throws ClassCastException.
                Job job = (Job) this.target;
                job.cancel(null);
                return;
            default:
                ((InAppUpdateDialog) this.target).onDismissed(dialog);
                return;
        }
    }
}
