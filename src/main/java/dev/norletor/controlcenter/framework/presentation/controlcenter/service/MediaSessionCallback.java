/*
 * Listens to the currently held media controller and mirrors its changes into ServiceControl.
 * Metadata and playback-state updates are forwarded only while ServiceControl still holds a
 * controller. A change to playing restarts tickRunnable on ServiceControl's handler. When the
 * session is destroyed, this callback is unregistered, the held controller is cleared and, if the
 * control center is enabled, the panel's music text is reset.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;

import app.controlcenter.tile.ControlCenterLayout;

public final class MediaSessionCallback extends MediaController.Callback {
    public final  ServiceControl serviceControl;
    public MediaSessionCallback(ServiceControl serviceControl) {
        this.serviceControl = serviceControl;
    }
    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        super.onMetadataChanged(metadata);
        if (metadata != null && serviceControl.mediaController != null) {
            serviceControl.updateMetadata(metadata);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        super.onPlaybackStateChanged(state);
        if (state != null && serviceControl.mediaController != null) {
            serviceControl.updatePlaybackState(state);
            // Removing before posting leaves at most one pending tickRunnable, so repeated PLAYING
            // updates do not stack ticks. Nothing is posted unless ready is true.
            if (serviceControl.ready && state.getState() == PlaybackState.STATE_PLAYING) {
                Handler handler = serviceControl.handler;
                Runnable tickRunnable = serviceControl.tickRunnable;
                if (handler != null) {
                    handler.removeCallbacks(tickRunnable);
                }
                Handler handler2 = serviceControl.handler;
                if (handler2 != null) {
                    handler2.post(tickRunnable);
                }
            }
        }
    }

    @Override
    public void onSessionDestroyed() {
        super.onSessionDestroyed();
        if (serviceControl.mediaController != null) {
            MediaController mediaController = serviceControl.mediaController;
            if (mediaController != null) {
                mediaController.unregisterCallback(this);
            }
            // Clearing the field makes the null guards here and in ControlActions ignore any later
            // events and taps until a new controller is chosen.
            serviceControl.mediaController = null;
            if (serviceControl.isControlCenterEnabled()) {
                ControlCenterOverlay controlCenterOverlay = serviceControl.mainController;
                if (controlCenterOverlay == null) {
                    return;
                }
                ControlCenterLayout controlCenterLayout = controlCenterOverlay.panelView;
                if (controlCenterLayout == null) {
                    return;
                }
                controlCenterLayout.resetMusicText();
            }
        }
    }
}
