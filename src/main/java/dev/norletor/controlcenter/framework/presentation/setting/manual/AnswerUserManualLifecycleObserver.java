/*
 * Ties video playback on the answer screen to the fragment's lifecycle. On each event it reads the
 * fragment's selected manual and player fields, and it acts only when that manual is a video.
 * Pause stops playback, resume restarts it, and stop releases the player and clears the field.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;

import dev.norletor.controlcenter.business.domain.UserManual;

public final class AnswerUserManualLifecycleObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        UserManual manual = fragment.selectedManual;
        if (manual != null && manual.getType() == UserManual.Companion.getTYPE_VIDEO()) {
            ExoPlayer player = null;
            if (event == Lifecycle.Event.ON_PAUSE) {
                player = fragment.player;
                if (player != null) player.setPlayWhenReady(false);
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                player = fragment.player;
                if (player != null) player.setPlayWhenReady(true);
            }
            if (event == Lifecycle.Event.ON_STOP) {
                player = fragment.player;
                // Releases the video player when the fragment stops.
                if (player != null) {
                    player.release();
                }
                // Because the field is cleared after release, a later ON_RESUME finds null and
                // skips the player.
                fragment.player = null;
            }
        }
    }

    public AnswerUserManualLifecycleObserver(AnswerUserManualFragment answerUserManualFragment) {
        fragment = answerUserManualFragment;
    }

    public final AnswerUserManualFragment fragment;
}
