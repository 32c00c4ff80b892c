/*
 * A single Runnable that picks one of many unrelated actions by kind and casts target to the type
 * that action needs, so a kind paired with the wrong target fails with ClassCastException. The
 * actions include recreating an activity (through reflection on some older SDKs), showing the soft
 * keyboard, clearing table flags under nested locks, handing a Lottie result to listeners,
 * releasing a video surface, closing a Closeable and logging failures, saving a deque to
 * SharedPreferences, showing the current Wi-Fi SSID, and hiding an overlay. Any kind without a
 * case of its own, including 16, falls to the else branch and is treated as a TimeoutWatcher.
 */
package tasks

import actions.PostedAction
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodec
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.n1
import androidx.room.p_2
import tasks.k_2
import tasks.l_2
import com.controlcenter.ios.controlcenter.R
import com.google.android.exoplayer2.l1_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.GestureActionHandler
import dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect.ConnectBigView
import dev.norletor.controlcenter.framework.presentation.home.HomeFragment
import java.io.Closeable
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.logging.Level
import overlay.OverlayView
import timeout.TimeoutWatcher

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 up, recreate() is used directly with no reflection.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 need the reflected relaunch method l_2.f. Other pre-28
                        // versions only need l_2.e or l_2.d to be non-null. For example, SDK 27
                        // with f null skips straight to the plain recreate at the end.
                        val usesRelaunchMethod = sdk == 26 || sdk == 27
                        val relaunchMethod = l_2.f
                        if ((!usesRelaunchMethod || relaunchMethod != null) && (l_2.e != null || l_2.d != null)) {
                            try {
                                // A null token or activity thread read through reflection also
                                // leads to the plain recreate below.
                                val token = l_2.c.get(activity)
                                if (token != null) {
                                    val activityThread = l_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = k_2(activity)
                                        // The callbacks are registered before the relaunch. The
                                        // kind-2 action is posted with the token first, and the
                                        // finally block posts the kind-3 action even if the
                                        // relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = l_2.g
                                        handler.post(PostedAction(callbacks, token, 2))
                                        try {
                                            if (!usesRelaunchMethod) {
                                                activity.recreate()
                                            } else {
                                                // The arguments are positional and must match the
                                                // parameter list of the reflected method.
                                                relaunchMethod.invoke(
                                                    activityThread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            }
                                        } finally {
                                            handler.post(PostedAction(application, callbacks, 3))
                                        }
                                        // Returning here skips the fallback recreate once the
                                        // relaunch has run.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Fall back to a plain recreate below.
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val view = target as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags 0 request the keyboard with no extra options.
                imm.showSoftInput(view, 0)
            }
            2 -> n1.a(4, target as ArrayList<View>)
            3 -> Fragment.b(target as Fragment)

            4 -> {
                val tracker = target as p_2
                // The tracker lock is taken first and observedTables second; anything holding both
                // should lock in the same order.
                synchronized(tracker) {
                    tracker.f = false
                    val observedTables = tracker.h
                    synchronized(observedTables) {
                        // e must really be a BooleanArray. Every entry is cleared, and b is then
                        // set to true.
                        Arrays.fill(observedTables.e as BooleanArray, false)
                        observedTables.b = true
                    }
                }
            }

            5 -> {
                val task = target as com.airbnb.lottie.e0_2<Any?>
                val result = task.d
                // A null result does nothing. A non-null value goes to the success listeners;
                // otherwise result.b goes to the failure listeners.
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // Iterating over a copy lets listeners change the listener collection
                            // during their callbacks.
                            val listeners = ArrayList(task.a)
                            for (listener in listeners) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val error = result.b
                        synchronized(task) {
                            val failureListeners = ArrayList(task.b)
                            // With no failure listeners, the error is only logged through u2.b_2.c
                            // and is not rethrown.
                            if (failureListeners.isEmpty()) {
                                u2.b_2.c("Lottie encountered an error but no failure listener was added:", error)
                            } else {
                                for (listener in failureListeners) {
                                    listener.onResult(error)
                                }
                            }
                        }
                    }
                }
            }

            6 -> com.applovin.exoplayer2.a.a.b0(target as com.applovin.exoplayer2.a.a)
            7 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            8 -> com.applovin.exoplayer2.ui.d_2.a(target as com.applovin.exoplayer2.ui.d_2)

            9 -> {
                val owner = target as d4.j_2
                (owner.d as e4.k_2).k(IndexedRunnable(owner, 11))
            }

            10 ->
                (target as com.google.android.exoplayer2.n1).b()

            11 ->
                (target as m4.d_2).d(null)

            12 ->
                (target as MediaCodec).start()

            13 ->
                (target as u5.d_2).d(false)

            14 -> {
                val sphericalView = target as v5.h_2
                // Nothing happens when j is null, even if i holds a texture.
                val surface = sphericalView.j
                if (surface != null) {
                    val player = sphericalView.k
                    if (player != null) {
                        val exoPlayer = player as l1_2
                        exoPlayer.N()
                        // Only when the player's r is this same surface (reference equality) are
                        // H, K(null, false) and G(0, 0) called before the surface is released.
                        if (surface === exoPlayer.r) {
                            exoPlayer.N()
                            exoPlayer.H()
                            exoPlayer.K(null, false)
                            exoPlayer.G(0, 0)
                        }
                    }
                    val surfaceTexture = sphericalView.i
                    val currentSurface = sphericalView.j
                    surfaceTexture?.release()
                    currentSurface?.release()
                    // Clearing both fields means a later run finds j null and does nothing.
                    sphericalView.i = null
                    sphericalView.j = null
                }
            }

            15 ->
                (target as CarouselLayoutManager).q0()

            17 -> {
                val settlingTracker = target as g6.d_2
                // c is cleared first. If the drag helper's f() is true, b is called again with b;
                // otherwise, if h is 2, x is called with b.
                settlingTracker.c = false
                val sideSheetBehavior = settlingTracker.e as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                if (dragHelper != null && dragHelper.f()) {
                    settlingTracker.b(settlingTracker.b)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(settlingTracker.b)
                }
            }

            18 ->
                (target as d7.d_2).t(true)

            19 -> {
                val delegate = target as d7.k_2
                // isPopupShowing is read once so that t and m get the same value.
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }

            20 ->
                (target as TextInputLayout).f.requestLayout()

            21 -> {
                val closeable = target as Closeable
                // IOException and RuntimeException are logged at WARNING and swallowed; Errors
                // still propagate.
                try {
                    closeable.close()
                } catch (ex: IOException) {
                    com.google.common.util.concurrent.t_2.a.log(Level.WARNING, "thrown by close()", ex)
                } catch (ex: RuntimeException) {
                    com.google.common.util.concurrent.t_2.a.log(Level.WARNING, "thrown by close()", ex)
                }
            }
            22 -> {
                val state = target as b9.q_2
                val current = state.d
                // d ends up equal to d && !e. For example, d=true and e=false gives true, d=true
                // and e=true gives false, and d=false gives false.
                state.d = if (current && state.e || !current) false else true
            }
            23 ->
                (target as com.google.firebase.installations.a).a(false)

            24 -> {
                val queue = target as m9.s_2
                // Locking on the deque keeps it from changing while it is joined. Each item is
                // followed by the separator d, so "a" and "b" with "," are stored as "a,b,".
                // commit() writes synchronously.
                synchronized(queue.e) {
                    val editor = (queue.b as SharedPreferences).edit()
                    val key = queue.c as String
                    val builder = StringBuilder()
                    for (item in queue.e as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.d as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }

            25 -> {
                val request = target as m9.b0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.action + " finishing.")
                // trySetResult does nothing if the task has already completed.
                request.b.trySetResult(null)
            }

            26 -> {
                val connectView = target as ConnectBigView
                val context = connectView.context
                // The SSID is used only when Wi-Fi is enabled and the supplicant state maps to
                // CONNECTED or OBTAINING_IPADDR. In every other case, or on any exception, the
                // label shows the R.string.on text.
                val ssid = run {
                    try {
                        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        if (wifiManager.isWifiEnabled) {
                            val connectionInfo = wifiManager.connectionInfo
                            if (connectionInfo != null) {
                                val detailedStateOf = WifiInfo.getDetailedStateOf(connectionInfo.supplicantState)
                                if (detailedStateOf == NetworkInfo.DetailedState.CONNECTED || detailedStateOf == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                                    return@run connectionInfo.ssid
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                    context.getString(R.string.on)
                }
                connectView.wifiItem.setContent(ssid)
            }

            27 -> {
                val overlayView = target as OverlayView
                // The view is hidden even when no night-shift view is shown.
                overlayView.visibility = View.GONE
                val controller = (overlayView.listener as GestureActionHandler).controller
                if (controller.nightShiftShown) {
                    // The flag is cleared before removeView, so a failed removal is swallowed and
                    // still leaves the flag false.
                    controller.nightShiftShown = false
                    try {
                        controller.windowManager.removeView(controller.nightShiftView)
                    } catch (ex: Exception) {
                    }
                }
            }

            28 -> {
                (target as HomeFragment).backPressedOnce = false
            }

            else -> {
                // Any unlisted kind lands here. timedOut is set through j(true) before the
                // callback receives "timeout".
                val watcher = target as TimeoutWatcher
                watcher.timedOut.j(true)
                watcher.callback.invoke("timeout")
            }
        }
    }
}
