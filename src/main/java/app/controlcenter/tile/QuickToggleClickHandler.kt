/*
 * Turns gestures and taps from the control-center overlay into actions on the host layout. Slider
 * changes write screen brightness or music volume, vertical drags shift every tile, and taps are
 * dispatched on the host's touchedControl. Most gesture callbacks clear the shared touchedControl
 * and expandedControl fields on the host, so a control must be touched again before onClick acts
 * on it. Taps that leave the panel record a package or pendingAction on the service controller and
 * then call hideOverlay.
 */
package app.controlcenter.tile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import app.controls.AppIconControlView
import app.controlcenter.callback.TileCallback
import dev.norletor.controlcenter.framework.presentation.service.customview.GestureCallback
import dev.norletor.controlcenter.framework.presentation.service.setScreenBrightnessPlain
import dev.norletor.controlcenter.framework.presentation.service.setScreenBrightnessXiaomi
import dev.norletor.controlcenter.setup.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context is nullable: slider changes are dropped when it is null, while the silent-tile
 * branch of onClick requires it to be present.
 */
class QuickToggleClickHandler(
    private val host: ControlCenterLayout,
    private val context: Context?
) : TileCallback, GestureCallback {
    /**
     * The brightness slider writes SCREEN_BRIGHTNESS (0 to 255, off the main thread; a device that
     * rejected the value once is remembered and written plainly), the volume slider sets the
     * music stream.
     */
    override fun onProgressChanged(slider: View, progress: Int) {
        val ctx = context ?: return
        if (slider == host.brightnessDial) {
            // Percent is scaled to 0–255 with integer division, e.g. progress 50 gives 50*255/100
            // = 127 and progress 100 gives 255.
            val value = progress * 255 / 100
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Comparing with true means a null or false stored value selects the
                    // vendor-specific writer.
                    if (AppPreferences.crashBrightnessXiaomiPref == true) ctx.setScreenBrightnessPlain(value)
                    else ctx.setScreenBrightnessXiaomi(value)
                } catch (e: SecurityException) {
                    // A missing WRITE_SETTINGS grant is only logged, so the brightness stays
                    // unchanged.
                    Log.d("TAGHDYFUFUFUUFU", "no write-settings grant")
                }
            }
        } else if (slider == host.volumeDial) {
            val audio = host.audioManager ?: return
            // Percent is mapped onto the stream's own maximum, e.g. a max of 15 at progress 50
            // gives 750/100 = 7; flags 0 means no system volume UI is shown.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0)
        }
    }

    override fun onSwipeBottom() {
        resetPosition()
    }

    override fun resetPosition() {
        host.showView()
    }

    override fun onTouchUp() {
        with(host) {
            // Releasing the touch drops both the expanded and the touched control, so the next
            // gesture starts with no selection.
            expandedControl?.let { expandedControl = null }
            touchedControl?.let { touchedControl = null }
        }
    }

    override fun onCancelTouch() {
    }

    override fun onMoveVertical(value: Float) {
        Log.d("TAGHDYFUFUFUUFU", "a")
        with(host) {
            // The offset is shifted by 180, so a value of -100 moves the tiles to 80; at -180 or
            // below the tiles keep their last offset.
            if (value > -180f) {
                Log.d("TAGHDYFUFUFUUFU", "b")
                // Every tile of the panel follows the swipe.
                viewsList.forEach {
                    it.applyOffset(value + 180)
                }
            }
            // A vertical drag cancels any expansion or tap target, so a later onClick takes the
            // null branch.
            expandedControl?.let {
                Log.d("TAGHDYFUFUFUUFU", "c")
                expandedControl?.let { expandedControl = null }
            }
            backgroundView!!
            touchedControl?.let {
                Log.d("TAGHDYFUFUFUUFU", "d")
                touchedControl?.let { touchedControl = null }
            }
        }
    }

    override fun onDoubleClick() {
    }

    /**
     * Because touchedControl is cleared first, onClick here takes its null branch and only hides the
     * overlay.
     */
    override fun onSwipeUp() {
        with(host) {
            touchedControl?.let {
                touchedControl = null
            }

        }
        onClick()
    }

    override fun onLongClick() {
    }

    override fun onMoveHorizontal(value: Float) {
        with(host) {
            // Horizontal movement clears both selections in the same way as a vertical drag.
            touchedControl?.let {
                touchedControl = null
            }
            expandedControl?.let {
                expandedControl = null
            }
        }
    }

    override fun onSwipeLeft() {

    }

    override fun onSwipeRight() {
    }

    override fun onClick() {
        // Branches match on identity against the host's fixed tiles; app icons are matched by
        // type.
        when (host.touchedControl) {
            null -> {
                // A tap on no control closes the overlay and returns early, so onActionDone and
                // the final reset are skipped.
                host.controlService!!.controller.touchHandler.hideOverlay()
                return
            }
            host.silentView -> {

                val context = context!!
                val canWrite = Settings.System.canWrite(context)
                // Without the write grant, the app's page in the write-settings screen is opened;
                // NEW_TASK is required to start an activity from a non-activity context.
                if (!canWrite) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                }

                if (!canWrite) {
                    host.controlService!!.controller.touchHandler.hideOverlay()
                } else {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Switching into silent mode needs notification policy access, so without it
                    // that settings screen is opened and the ringer is left alone.
                    if (!notificationManager.isNotificationPolicyAccessGranted) {
                        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        host.controlService!!.controller.touchHandler.hideOverlay()
                    } else {
                        with(host) {

                            if (audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                                audioManager!!.ringerMode = AudioManager.RINGER_MODE_NORMAL
                            } else {
                                audioManager!!.ringerMode = AudioManager.RINGER_MODE_SILENT
                            }
                            // The mode is read again after it is set, so the tile shows what the
                            // system applied rather than what was requested.
                            val isMuted = audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT

                            silentView.setSilent(isMuted, true)

                        }
                    }
                }
            }
            host.timerView -> {
                with(host) {
                    // The timer tile resets every view and then shows the overlay again instead of
                    // closing it.
                    resetAllViews()
                    showOverlay()

                }
            }
            host.torchView -> {
                with(host) {
                    toggleFlashlight()
                }
            }
            is AppIconControlView -> {
                (host.touchedControl as AppIconControlView).let { view ->
                    val control = view.itemControl!!
                    with(control) {
                        // Type 6 is ignored while the screen recorder is busy
                        if (!(controlType() == 6 && host.expandableTile!!.state != 0) &&
                            (controlType() == 2 || controlType() == 3 || controlType() == 4 || controlType() == 6 || controlType() == 7 || controlType() == 8 || controlType() == 9 || targetPackage() != null)
                        ) {
                            host.controlService!!.controller.run {
                                if (this@with.targetPackage() != null) {
                                    // A non-empty package launches its target, while an empty one
                                    // is handled like a missing package.
                                    if (this@with.targetPackage()?.isNotEmpty() != false) {
                                        packageName = this@with.targetPackage()
                                        activityName = targetActivity()
                                        // Marks a pending app launch
                                        pendingAction = -1000
                                    } else {
                                        // The action code is the type times ten, e.g. type 3 gives
                                        // 30.
                                        pendingAction = controlType() * 10
                                    }
                                } else {
                                    pendingAction = controlType() * 10
                                }
                                touchHandler.hideOverlay()

                            }
                        }

                    }
                }
            }
        }
        with(host.touchedControl) {
            // Each branch that did not return notifies the touched control, including taps that
            // changed nothing.
            this?.onActionDone()
        }

        // Clearing the control makes a repeated click without a new touch take the null branch.
        host.touchedControl = null
    }


}
