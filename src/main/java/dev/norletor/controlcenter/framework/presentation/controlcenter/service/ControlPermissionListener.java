/*
 * Dexter permission callback whose behaviour is fixed by the mode chosen at construction. In mode
 * 0, a grant calls the overlay's handlePermissionGranted. In any other mode, a grant moves the
 * overlay into a recording state: 3 with the audio view when recordingAudio is set, otherwise 2
 * with the plain recording view. In every mode a denial changes nothing, and a rationale request
 * simply lets the request continue.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import app.controlcenter.tile.ControlCenterLayout;
import app.controls.ExpandableTile;
import app.util4.GuardUtils;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class ControlPermissionListener implements PermissionListener {
    /**
     * 0 selects the handlePermissionGranted path. Any other value, not only 1, selects the
     * recording path.
     */
    public final int mode;
    public final ControlCenterOverlay controller;

    public ControlPermissionListener(ControlCenterOverlay controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Both branches only null-check the response, so a denial leaves the overlay and its tiles
        // exactly as they were.
        switch (this.mode) {
            case 0:
                GuardUtils.requireNonNullParam(permissionDeniedResponse, "permissionDeniedResponse");
                return;
            default:
                GuardUtils.requireNonNullParam(permissionDeniedResponse, "permissionDeniedResponse");
                return;
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        switch (this.mode) {
            case 0:
                GuardUtils.requireNonNullParam(permissionGrantedResponse, "permissionGrantedResponse");
                this.controller.handlePermissionGranted();
                return;
            default:
                GuardUtils.requireNonNullParam(permissionGrantedResponse, "permissionGrantedResponse");
                ControlCenterOverlay controlCenterOverlay = this.controller;
                boolean recordingAudio = controlCenterOverlay.recordingAudio;
                ControlCenterLayout controlCenterLayout = controlCenterOverlay.panelView;
                // recordingAudio chooses the state number, 3 when set and 2 otherwise. The state
                // is set even when panelView or its expandable tile is null; in that case only the
                // tile update is skipped.
                if (recordingAudio) {
                    controlCenterOverlay.setRecordingState(3);
                    if (controlCenterLayout != null) {
                        ExpandableTile expandableTile = controlCenterLayout.getExpandableTile();
                        if (expandableTile != null) {
                            expandableTile.showRecordingWithAudio();
                            return;
                        }
                        return;
                    }
                    return;
                }
                controlCenterOverlay.setRecordingState(2);
                if (controlCenterLayout != null) {
                    ExpandableTile expandableTile2 = controlCenterLayout.getExpandableTile();
                    if (expandableTile2 != null) {
                        expandableTile2.showRecording();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // continuePermissionRequest lets the system prompt go ahead without first showing any
        // explanation to the user.
        switch (this.mode) {
            case 0:
                GuardUtils.requireNonNullParam(permissionToken, "permissionToken");
                permissionToken.continuePermissionRequest();
                return;
            default:
                GuardUtils.requireNonNullParam(permissionToken, "permissionToken");
                permissionToken.continuePermissionRequest();
                return;
        }
    }
}
