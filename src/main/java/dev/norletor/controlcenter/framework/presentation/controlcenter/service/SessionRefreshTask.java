/*
 * Runnable with two jobs, picked by mode. Mode 0 reads the screen orientation and tells the
 * overlay whether it is now portrait (true) or landscape (false). Any other mode re-chooses which
 * active media session ServiceControl follows. It detaches mediaCallback from the held controller,
 * scans activeSessions for a usable controller and reattaches the callback to the result. When
 * that controller has metadata, it pushes the metadata and playback state to ServiceControl and
 * restarts tickRunnable if playing. When no controller is found, it resets the music text.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.content.res.Configuration;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.controlcenter.tile.ControlCenterLayout;

import app.util4.GuardUtils;

import java.util.List;

public final class SessionRefreshTask implements Runnable {
    /**
     * 0 runs the orientation check. Every other value runs the session refresh.
     */
    public final int mode;
    public final ServiceControl serviceControl;

    public SessionRefreshTask(ServiceControl serviceControl, int mode) {
        this.mode = mode;
        this.serviceControl = serviceControl;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int defaultValue = ServiceControl.DEFAULT_VALUE;
                ServiceControl serviceControl = this.serviceControl;

                GuardUtils.requireNonNullParam(serviceControl, "this$0");
                int[] iArr = new int[2];
                View view = serviceControl.overlayView;
                if (view != null) {
                    view.getLocationOnScreen(iArr);
                }

                // Any orientation other than LANDSCAPE, including an undefined one, is treated as
                // portrait and passes true.
                if (serviceControl.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ControlCenterOverlay controlCenterOverlay = serviceControl.mainController;
                    if (controlCenterOverlay != null) {
                        controlCenterOverlay.onOrientationChanged(false);
                    }
                    Log.d("TYUOOOOSSS", "LANDSCAPE");
                    return;
                } else {
                    ControlCenterOverlay controlCenterOverlay2 = serviceControl.mainController;
                    if (controlCenterOverlay2 != null) {
                        controlCenterOverlay2.onOrientationChanged(true);
                    }
                    Log.d("TYUOOOOSSS", "PORTRAIT");
                    return;
                }
            default:
                int defaultValue2 = ServiceControl.DEFAULT_VALUE;
                ServiceControl serviceControl2 = this.serviceControl;
                GuardUtils.requireNonNullParam(serviceControl2, "this$0");
                Log.d("TAGNNMNDMMAMA", "f");
                MediaController mediaController = serviceControl2.mediaController;
                MediaController.Callback callback = serviceControl2.mediaCallback;
                // Detaching first means that the single registerCallback below leaves
                // mediaCallback attached only to whichever controller the scan ends up choosing.
                if (mediaController != null) {
                    mediaController.unregisterCallback(callback);
                }
                Log.d("TAGNNMNDMMAMA", "g");
                List list = serviceControl2.activeSessions;
                // A null activeSessions skips the scan, so the previously held controller, if any,
                // stays chosen and gets the callback back.
                if (list != null) {
                    for (MediaController mediaController2 : (List<MediaController>) list) {
                        Log.d("TAGNNMNDMMAMA", "h");
                        // Sessions without any playback state are ignored entirely.
                        if (mediaController2.getPlaybackState() != null) {
                            PlaybackState playbackState = mediaController2.getPlaybackState();
                            GuardUtils.requireNonNull(playbackState);
                            int state = playbackState.getState();
                            // Sessions in state NONE, -1 or ERROR are skipped. The held controller is
                            // not cleared first, so a candidate replaces it only when none is held or
                            // the candidate is playing. Example: with nothing held and
                            // sessions [paused A, playing B], A is taken and then replaced by B.
                            // With [playing B, paused A], B stays.
                            if (state != PlaybackState.STATE_NONE && state != -1 && state != PlaybackState.STATE_ERROR) {
                                Log.d("TAGNNMNDMMAMA", "i");
                                MediaController mediaController3 = serviceControl2.mediaController;
                                if (mediaController3 == null) {
                                    serviceControl2.mediaController = mediaController2;
                                } else if (state == PlaybackState.STATE_PLAYING) {
                                    serviceControl2.mediaController = mediaController2;
                                }
                            }
                        }
                    }
                }
                MediaController mediaController4 = serviceControl2.mediaController;
                // With no controller chosen, the music text is reset only when the control center
                // is enabled and both the overlay and its panel exist.
                if (mediaController4 == null) {
                    if (serviceControl2.isControlCenterEnabled()) {
                        ControlCenterOverlay controlCenterOverlay3 = serviceControl2.mainController;
                        if (controlCenterOverlay3 == null) {
                            return;
                        }
                        ControlCenterLayout controlCenterLayout = controlCenterOverlay3.panelView;
                        if (controlCenterLayout == null) {
                            return;
                        }
                        controlCenterLayout.resetMusicText();
                        return;
                    }
                    return;
                } else {
                    // The callback is attached even if the controller has no metadata yet, so
                    // later metadata changes still arrive through mediaCallback.
                    mediaController4.registerCallback(callback);
                    MediaController mediaController5 = serviceControl2.mediaController;
                    MediaMetadata metadata = mediaController5 != null ? mediaController5.getMetadata() : null;
                    // Without metadata nothing is pushed now, not even the playback state.
                    if (metadata != null) {
                        MediaController mediaController6 = serviceControl2.mediaController;
                        serviceControl2.updateMetadata(mediaController6 != null ? mediaController6.getMetadata() : null);
                        MediaController mediaController7 = serviceControl2.mediaController;
                        PlaybackState playbackState2 = mediaController7 != null ? mediaController7.getPlaybackState() : null;
                        if (playbackState2 != null) {
                            MediaController mediaController8 = serviceControl2.mediaController;
                            if (mediaController8 != null) {
                                PlaybackState playbackState3 = mediaController8.getPlaybackState();
                                // 3 is PlaybackState.STATE_PLAYING. Removing before posting keeps
                                // a single pending tickRunnable. Unlike MediaSessionCallback, this
                                // path does not check ready before posting.
                                if (playbackState3 != null && playbackState3.getState() == 3) {
                                    Handler handler = serviceControl2.handler;
                                    Runnable tickRunnable = serviceControl2.tickRunnable;
                                    if (handler != null) {
                                        handler.removeCallbacks(tickRunnable);
                                    }
                                    Handler handler2 = serviceControl2.handler;
                                    if (handler2 != null) {
                                        handler2.post(tickRunnable);
                                    }
                                }
                            }
                            MediaController mediaController9 = serviceControl2.mediaController;
                            serviceControl2.updatePlaybackState(mediaController9 != null ? mediaController9.getPlaybackState() : null);
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
