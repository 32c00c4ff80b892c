/*
 * Dialog button listener that dismisses the dialog, whichever button was clicked.
 */
package dev.norletor.haki.plugin;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
