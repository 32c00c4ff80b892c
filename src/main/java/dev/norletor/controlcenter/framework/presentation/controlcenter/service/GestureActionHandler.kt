/*
 * Turns touch callbacks from the edge handle into control-panel actions, reading and changing
 * state that lives on the shared ControlCenterOverlay. Tap, double-tap and long-press look up an
 * action code in the "sharedpreferences" file and pass it to performAction. Drags and swipe ends
 * open, pull or hide the panel depending on controller.orientation (1 to 4).
 * controller.pendingFlag decides what a drag does: while it is clear, drags work the panel; while
 * it is set, the panel gestures return early and a drag on orientation 3 or 4 moves the handle
 * window instead. After such a move, saveLocation stores the new position as a percentage.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service

import android.content.Context
import android.graphics.Point
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.controlcenter.framework.presentation.service.customview.GestureCallback
import kotlin.math.abs
import rb.ClickListener
import app.controls.GestureListener

/**
 * The controller is owned elsewhere and only read or updated here; every handler reaches the
 * service, window manager and panel through it.
 */
class GestureActionHandler(val controller: ControlCenterOverlay) : GestureListener,
    ClickListener,
    GestureCallback {

    // What OnSwipeTouchListener reports on the edge handle, passed to the handlers below: a
    // vertical drag pulls the panel from a top or bottom handle (or moves a side handle), a
    // horizontal drag pulls it from a side handle, a too-short drag hides it again.
    override fun onMoveVertical(y: Float) = moveWindow(y)
    override fun onMoveHorizontal(x: Float) = onVerticalScroll(x)
    override fun onSwipeBottom() = handleSwipeDownEnd()
    override fun onSwipeUp() = handleSwipeUpEnd()
    override fun onSwipeRight() = handleSwipeRightEnd()
    override fun onSwipeLeft() = handleSwipeLeftEnd()
    override fun resetPosition() = hideOverlay()
    override fun onTouchUp() = saveLocation()
    override fun onDoubleClick() = onDoubleTap()
    override fun onLongClick() = onLongPress()
    /**
     * A cancelled touch is routed to onPressDown, so it shows the control panel just as a press
     * does.
     */
    override fun onCancelTouch() = onPressDown()

    override fun onPressDown() {
        Log.d("TAGDNDNDNDND", "b")
        controller.showControlPanel()
    }

    override fun onLongPress() {
        // An unset key reads as action code 0, which is passed to performAction like any other
        // code.
        val sharedPrefs = controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        val longPressAction = sharedPrefs.getInt("long_press", 0)
        controller.performAction(longPressAction)
    }

    override fun onDoubleTap() {
        val sharedPrefs = controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        val doubleTapAction = sharedPrefs.getInt("double_tap", 0)
        controller.performAction(doubleTapAction)
    }

    override fun onClick() {
        val sharedPrefs = controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        val singleTapAction = sharedPrefs.getInt("single_tap", 0)
        controller.performAction(singleTapAction)
    }

    override fun onVerticalScroll(deltaY: Float) {
        // The pendingFlag check comes first, so in that mode a pull never shows the panel.
        if (controller.pendingFlag) return

        // Only orientations 3 and 4 react here; other values fall through the when and do nothing.
        when (controller.orientation) {
            3 -> {
                controller.showPanel()
                // The absolute value makes the pull progress the same for drags in either
                // direction, e.g. -120 and 120 both report 120.
                controller.panelView?.onPullProgress(abs(deltaY))
            }
            4 -> {
                controller.showPanel()
                controller.panelView?.onPullProgress(abs(deltaY))
            }
        }
    }

    override fun handleSwipeDownEnd() {
        if (controller.pendingFlag) return

        // Swipe ends come in pairs: orientation 1 opens on a swipe down and hides on a swipe up, 2
        // the reverse, 3 opens on right and hides on left, 4 the reverse; any other orientation
        // ignores the swipe.
        when (controller.orientation) {
            1 -> {
                controller.showPanel()
                // vibrationPref is compared with true, so a null value counts as off.
                if (AppPreferences.vibrationPref == true) {
                    val vibrator = controller.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and later take a VibrationEffect one-shot of 100 ms at default
                    // amplitude; older versions use the plain vibrate(long) call with the same 100
                    // ms.
                    if (android.os.Build.VERSION.SDK_INT >= 26)
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    else vibrator.vibrate(100)
                }
                controller.panelView?.showView()
            }
            2 -> hideOverlay()
        }
    }

    override fun handleSwipeUpEnd() {
        if (controller.pendingFlag) return

        when (controller.orientation) {
            2 -> {
                controller.showPanel()
                if (AppPreferences.vibrationPref == true) {
                    val vibrator = controller.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= 26)
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    else vibrator.vibrate(100)
                }
                controller.panelView?.showView()
            }
            1 -> hideOverlay()
        }
    }

    override fun handleSwipeRightEnd() {
        if (controller.pendingFlag) return

        when (controller.orientation) {
            3 -> {
                controller.showPanel()
                if (AppPreferences.vibrationPref == true) {
                    val vibrator = controller.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= 26)
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    else vibrator.vibrate(100)
                }
                controller.panelView?.showView()
            }
            4 -> hideOverlay()
        }
    }

    override fun handleSwipeLeftEnd() {
        if (controller.pendingFlag) return

        when (controller.orientation) {
            4 -> {
                controller.showPanel()
                if (AppPreferences.vibrationPref == true) {
                    val vibrator = controller.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= 26)
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    else vibrator.vibrate(100)
                }
                controller.panelView?.showView()
            }
            3 -> hideOverlay()
        }
    }

    override fun moveWindow(deltaX: Float) {
        // Orientations 1 and 2 turn the drag into pull progress, as onVerticalScroll does for 3
        // and 4; for the other orientations the drag moves the handle, and only while pendingFlag
        // is set.
        if (controller.orientation == 1 || controller.orientation == 2) {
            Log.d("TAGDNDNDNDND", "d")
            if (controller.pendingFlag) {
                Log.d("TAGDNDNDNDND", "e")

                return
            }

            controller.showPanel()

            controller.panelView?.onPullProgress(abs(deltaX))

        } else if (controller.pendingFlag) {
            Log.d("TAGDNDNDNDND", "g")

            val realSize = Point()
            controller.windowManager.defaultDisplay.getRealSize(realSize)
            // The stored percentage becomes pixels and the drag offset is added, e.g. locationView
            // 50 with height 2000 and itemWidth 200 gives 50 * 1800 / 100 = 900, plus 30 gives
            // 930.
            val locationValue =
                ((controller.locationView * (realSize.y - controller.itemWidth)) / 100) + deltaX
            // Clamped to 0..(height - itemWidth), so with the numbers above -40 becomes 0 and 1900
            // becomes 1800.
            var locationViewInt = locationValue.toInt()
            // Keep the bubble within the usable screen height
            if (locationViewInt < 0) {
                locationViewInt = 0
            } else if (locationViewInt > realSize.y - controller.itemWidth) {
                locationViewInt = realSize.y - controller.itemWidth
            }
            controller.bubbleParams.y = locationViewInt
            // Any exception from updateViewLayout is caught and dropped; bubbleParams.y keeps the
            // new value either way.
            try {
                controller.windowManager.updateViewLayout(
                    controller.bubbleView,
                    controller.bubbleParams
                )
            } catch (e: Exception) {

            }

        } else Log.d("TAGDNDNDNDND", "f")
    }

    override fun hideOverlay() {
        // While pendingFlag is set the panel is left as it is.
        if (controller.pendingFlag) return
        controller.panelView?.resetAllViews()
        controller.panelView?.hideOverlay(true)
        // getViewBg() is force-unwrapped, so panelView must be non-null when the overlay is
        // hidden. Once faded out, the panel window goes and the pending action runs.
        controller.panelView?.getViewBg()!!.animate().alpha(0f).setDuration(400).withEndAction {
            controller.panelView?.getViewBg()?.animate()?.alpha(0f)?.setDuration(0)?.start()
            controller.hidePanelAndRunAction()
        }.start()
    }

    override fun saveLocation() {
        // Only saves while pendingFlag is set, the same mode in which moveWindow moves the handle.
        if (!controller.pendingFlag) return

        Log.d("TAGDNDNDNDND", "c")
        if (controller.orientation != 3 && controller.orientation != 4) return

        val realSize = Point()
        controller.windowManager.defaultDisplay.getRealSize(realSize)
        // Position is stored as a percentage of the usable screen height
        val locationPercent = ((controller.bubbleParams.y * 100) / (realSize.y - controller.itemWidth))

        // Integer division truncates, e.g. y 901 over a usable height of 1800 stores 50, which
        // moveWindow turns back into 900.
        controller.locationView = locationPercent

        val sharedPreferences = controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
        // apply() writes the preference in the background; the in-memory locationView is already
        // current for the next drag.
        sharedPreferences.putInt("location_view", controller.locationView).apply()
    }
}
