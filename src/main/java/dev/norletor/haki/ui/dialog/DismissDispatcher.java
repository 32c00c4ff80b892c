package dev.norletor.haki.ui.dialog;

import android.content.DialogInterface;

import dev.norletor.jutsu.in_app_update.InAppUpdateDialog;

import kotlinx.coroutines.b1_2;

/**
 * One listener class for two dismiss actions, chosen by kind. 0 calls b(null) on the target; any
 * other value forwards to InAppUpdateDialog.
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
                b1_2 job = (b1_2) this.target;
                job.b(null);
                return;
            default:
                InAppUpdateDialog._init_$lambda$1((InAppUpdateDialog) this.target, dialog);
                return;
        }
    }
}
