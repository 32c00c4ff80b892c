package dev.norletor.controlcenter.framework.presentation.setting.manual;

import android.media.AudioTrack;
import android.util.Log;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;

import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.l1_2;
import com.google.android.exoplayer2.n1;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.x0_2;
import com.google.android.exoplayer2.x_2;

import dev.norletor.controlcenter.business.domain.UserManual;

import i4.i_2;
import i4.s_2;
import i4.t_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

import w5.q_2;

import x5.j_2;
import x5.k_2;
import x5.n_2;
import x5.w_2;

/**
 * Controls the fragment's video player from lifecycle events, but only while the selected manual
 * is a video.
 */
public final class AnswerUserManualLifecycleObserver implements e0_2 {

    @Override
    public final void a(h0_2 owner, Lifecycle.Event event) {
        UserManual manual = fragment.selectedManual;
        // For a missing or non-video manual, every event is ignored, including ON_STOP, so
        // fragment.player is left as it is.
        if (manual != null && manual.getType() == UserManual.Companion.getTYPE_VIDEO()) {
            l1_2 player = null;
            if (event == Lifecycle.Event.ON_PAUSE) {
                player = fragment.player;
                if (player != null) player.p(false);
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                player = fragment.player;
                if (player != null) player.p(true);
            }
            if (event == Lifecycle.Event.ON_STOP) {
                player = fragment.player;
                // Releases the video player when the fragment stops.
                if (player != null) {
                    // Releases the player in a fixed order: audio, receivers, the internal player,
                    // listeners, then the surface.
                    player.N();
                    if (w_2.a < 21) {
                        AudioTrack audioTrack;
                        audioTrack = player.q;
                        if (audioTrack != null) {
                            audioTrack.release();
                            player.q = null;
                        }
                    }
                    player.k.j(false);
                    n1 volumeManager = player.m;
                    androidx.appcompat.app.e0_2 volumeReceiver = volumeManager.e;
                    // A RuntimeException from unregistering is only logged, so the release carries
                    // on. The field is cleared so the receiver is never unregistered twice.
                    if (volumeReceiver != null) {
                        try {
                            volumeManager.a_4.unregisterReceiver(volumeReceiver);
                        } catch (RuntimeException e) {
                            x5.b_2.d("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                        }
                        volumeManager.e = null;
                    }
                    player.n.g(false);
                    player.o.g(false);
                    com.google.android.exoplayer2.d_2 audioFocusManager = player.l;
                    audioFocusManager.c = null;
                    audioFocusManager.a();
                    com.google.android.exoplayer2.w_2 playerImpl = player.c;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Release ");
                    stringBuilder.append(Integer.toHexString(System.identityHashCode(playerImpl)));
                    stringBuilder.append(" [ExoPlayerLib/2.13.3]");
                    stringBuilder.append(" [");
                    stringBuilder.append(w_2.e);
                    stringBuilder.append("]");
                    stringBuilder.append(" [");
                    HashSet registeredModules = com.google.android.exoplayer2.e0_2.a;
                    // The shared module string is read under the class lock that guards it.
                    synchronized (com.google.android.exoplayer2.e0_2.class) {
                        stringBuilder.append(com.google.android.exoplayer2.e0_2.b);
                    }
                    stringBuilder.append("]");
                    Log.i("ExoPlayerImpl", stringBuilder.toString());
                    d0_2 internalPlayer = playerImpl.g;
                    releaseInternal:
                    {
                        boolean released;
                        synchronized (internalPlayer) {
                            // If A is already set or thread j is not alive, the wait and the error
                            // event are skipped. The rest of the release still runs.
                            if (internalPlayer.A || !internalPlayer.j.isAlive()) {
                                break releaseInternal;
                            }
                            internalPlayer.i.a(7);
                            x_2 releasedCondition = new x_2(internalPlayer);
                            internalPlayer.d0(releasedCondition, internalPlayer.w);
                            released = internalPlayer.A;
                        }
                        // Still not released after the wait: listeners get event 11 with r_2(1)
                        // before being torn down.
                        if (!released) {
                            k_2 errorListeners = playerImpl.h;
                            errorListeners.b(11, new r_2(1));
                            errorListeners.a();
                        }
                    }
                    k_2 listenerSet = playerImpl.h;
                    CopyOnWriteArraySet listeners = listenerSet.e;
                    // Each holder is marked with d. Holders with c set first get a last call with
                    // their flags. After that the set is cleared and h is set, so no further
                    // events are delivered.
                    for (j_2 holder : (CopyOnWriteArraySet<j_2>) listeners) {
                        holder.d = true;
                        if (holder.c) {
                            Object listener = holder.a;
                            n_2 flags = holder.b;
                            listenerSet.d.e(listener, flags);
                        }
                    }
                    listeners.clear();
                    listenerSet.h = true;
                    // A null token removes every pending callback and message on this handler.
                    playerImpl.e.a.removeCallbacksAndMessages(null);
                    s_2 analyticsCollector = playerImpl.m;
                    if (analyticsCollector != null) {
                        ((q_2) playerImpl.o).c.s(analyticsCollector);
                    }
                    x0_2 playbackInfo = playerImpl.x.f(1);
                    playerImpl.x = playbackInfo;
                    x0_2 maskedInfo = playbackInfo.a(playbackInfo.b);
                    playerImpl.x = maskedInfo;
                    maskedInfo.p = maskedInfo.r;
                    playerImpl.x.q = 0L;
                    s_2 collector = player.j;
                    t_2 eventTime = collector.V();
                    collector.f.put(1036, eventTime);
                    k_2 collectorListeners = collector.g;
                    i_2 releasedEvent = new i_2(eventTime, 0);
                    // Sent asynchronously as message 1 with code 1036, after the event time has
                    // been stored under the same code.
                    collectorListeners.b.a.obtainMessage(1, 1036, 0, releasedEvent).sendToTarget();
                    player.H();
                    Surface surface = player.r;
                    if (surface != null) {
                        // The surface is released only when s is set. The reference is dropped
                        // either way.
                        if (player.s) {
                            surface.release();
                        }
                        player.r = null;
                    }
                    player.A = Collections.emptyList();
                }
                // Cleared even when player was already null. Later ON_PAUSE and ON_RESUME then
                // find no player and do nothing.
                fragment.player = null;
            }
        }
    }

    public AnswerUserManualLifecycleObserver(AnswerUserManualFragment answerUserManualFragment) {
        fragment = answerUserManualFragment;
    }

    public final AnswerUserManualFragment fragment;
}
