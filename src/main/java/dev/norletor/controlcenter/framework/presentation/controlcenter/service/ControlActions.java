/*
 * Carries out the panel's flashlight and music-tile commands using the state held by a
 * ServiceControl. setFlashlight updates the torch tile's icon and runs its background transition
 * forward or back over 300 ms. performMediaAction reads the held media controller and sends pause,
 * play, previous or next through its transport controls. Neither method writes to ServiceControl's
 * fields, and both return without effect when the overlay, panel, tile or media session they need
 * is absent.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.graphics.drawable.TransitionDrawable;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import app.controls.TransitionBackgroundView;

import app.util4.GuardUtils;

import com.controlcenter.ios.controlcenter.R;

public final class ControlActions implements ControlHandler {
    public final ServiceControl serviceControl;
    public ControlActions(ServiceControl serviceControl) {
        this.serviceControl = serviceControl;
    }

    /**
     * Changes only the tile's look, not any hardware. It returns early when the overlay, its panel
     * or the torch view is missing.
     */
    public void setFlashlight(boolean enabled) {
        ControlCenterOverlay mainController = serviceControl.mainController;
        if (mainController != null && mainController.panelView != null) {
            TransitionBackgroundView torch = mainController.panelView.getTorchView();
            if (torch == null) {
                return;
            }
            TransitionDrawable d = torch.gradient;
            // The enabled state and the drawable move together: the "on" icon goes with the
            // forward transition and the plain icon with the reverse one.
            if (enabled) {
                torch.getImage().setImageResource(R.drawable.ic_flash_on);
                d.startTransition(300);
            } else {
                torch.getImage().setImageResource(R.drawable.ic_flash);
                d.reverseTransition(300);
            }
        }
    }

    /**
     * Acts only when a controller with a non-null playback state is held. "data_pre" skips back.
     * Every other string, including "data_nex" and unknown values, falls to the final branch and
     * skips forward.
     */
    public void performMediaAction(String action) {
        if (serviceControl.mediaController != null && serviceControl.mediaController.getPlaybackState() != null) {
            if (GuardUtils.areEqual(action, "data_play")) {
                // Check current playback state
                if (serviceControl.mediaController != null && serviceControl.mediaController.getPlaybackState() != null
                        && serviceControl.mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    // If playing, pause
                    if (serviceControl.mediaController != null) {
                        MediaController.TransportControls controls = serviceControl.mediaController.getTransportControls();
                        if (controls != null) {
                            controls.pause();
                        }
                    }
                } else {
                    // If not playing, play
                    if (serviceControl.mediaController != null) {
                        MediaController.TransportControls controls = serviceControl.mediaController.getTransportControls();
                        if (controls != null) {
                            controls.play();
                        }
                    }
                }

            } else if (GuardUtils.areEqual(action, "data_pre")) {
                // Skip to previous track
                if (serviceControl.mediaController != null) {
                    MediaController.TransportControls controls = serviceControl.mediaController.getTransportControls();
                    if (controls != null) {
                        controls.skipToPrevious();
                    }
                }
            } else {
                // Skip to next track
                if (serviceControl.mediaController != null) {
                    MediaController.TransportControls controls = serviceControl.mediaController.getTransportControls();
                    if (controls != null) {
                        controls.skipToNext();
                    }
                }
            }
        }
    }
}
