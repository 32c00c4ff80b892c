/*
 * Turns a Dexter multi-permission check into one of two actions: onGranted when every requested
 * permission is granted, onDenied otherwise. A rationale request is answered by continuing the
 * request, so no rationale is shown here. Both switch branches in each method run the same code,
 * so kind does not change the outcome.
 */
package dev.norletor.controlcenter.util;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ad.Action;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final int kind;
    public final Action onGranted;
    public final Action onDenied;

    public PermissionsListener(Action onGranted, Action onDenied, int kind) {
        this.kind = kind;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        switch (this.kind) {
            case 0:
                if (token != null) {
                    token.continuePermissionRequest();
                }
                break;
            default:
                if (token != null) {
                    token.continuePermissionRequest();
                }
        }

    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // Fields are read into locals once; whichever action is chosen is invoked without a null
        // check, so both must be set.
        int kind = this.kind;
        Action onDenied = this.onDenied;
        Action onGranted = this.onGranted;
        switch (kind) {
            case 0:
                // A null report runs neither action; one denial among several permissions is
                // enough to pick onDenied.
                if (report != null) {
                    if (report.areAllPermissionsGranted()) {
                        onGranted.invoke();
                    } else {
                        onDenied.invoke();
                    }
                }
                break;
            default:
                if (report != null) {
                    if (report.areAllPermissionsGranted()) {
                        onGranted.invoke();
                    } else {
                        onDenied.invoke();
                    }
                }
        }

    }
}
