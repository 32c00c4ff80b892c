package app.controlcenter.tile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import app.controls.AppIconControlView
import app.controlcenter.callback.TileCallback
import dev.norletor.controlcenter.framework.presentation.service.customview.GestureCallback

class QuickToggleClickHandler(
    private val host: ControlCenterLayout,
    private val context: Context?
) : TileCallback, GestureCallback {
    override fun refreshAll() {
        refresh()
    }

    override fun refresh() {
        host.animateIn()
    }

    override fun clearPending() {
        with(host) {
            pendingControl?.let { pendingControl = null }
            extraControl?.let { extraControl = null }
        }
    }

    override fun onStart() {
    }

    override fun onDrag(value: Float) {
        Log.d("TAGHDYFUFUFUUFU", "a")
        with(host) {
            // Drag values above -180 are shifted so that -180 maps to offset 0, e.g. -100 gives
            // 80.
            if (value > -180f) {
                Log.d("TAGHDYFUFUFUUFU", "b")
                // Every entry must be a BaseViewControl, or the cast throws.
                allViews!!.forEach {
                    (it as BaseViewControl).applyOffset(value + 180)
                }
            }
            pendingControl?.let {
                Log.d("TAGHDYFUFUFUUFU", "c")
                pendingControl?.let { pendingControl = null }
            }
            rootContainer!!
            extraControl?.let {
                Log.d("TAGHDYFUFUFUUFU", "d")
                extraControl?.let { extraControl = null }
            }
        }
    }

    override fun onPause() {
    }

    /**
     * Because extraControl is cleared first, onClick here takes its null branch and only hides the
     * overlay.
     */
    override fun onTap() {
        with(host) {
            extraControl?.let {
                extraControl = null
            }

        }
        onClick()
    }

    override fun onLongPress() {
    }

    override fun onRelease(value: Float) {
        with(host) {
            extraControl?.let {
                extraControl = null
            }
            pendingControl?.let {
                pendingControl = null
            }
        }
    }

    override fun onShow() {

    }

    override fun onHide() {
    }

    /**
     * With no extra control the overlay is hidden and the method returns early, so onActionDone
     * and the final reset are skipped.
     */
    override fun onClick() {
        when (host.extraControl) {
            null -> {
                host.controlService!!.controller.touchHandler.hideOverlay()
                return
            }
            host.soundView -> {

                // Throws if the handler was built without a context.
                val context = context!!
                val canWrite = Settings.System.canWrite(context)
                if (!canWrite) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                }

                // Without write-settings permission the overlay is hidden so the settings screen
                // can be seen, and the ringer is left unchanged.
                if (!canWrite) {
                    host.controlService!!.controller.touchHandler.hideOverlay()
                } else {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Notification policy access is needed before the ringer mode is changed, so
                    // it is requested first.
                    if (!notificationManager.isNotificationPolicyAccessGranted) {
                        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        host.controlService!!.controller.touchHandler.hideOverlay()
                    } else {
                        with(host) {

                            // Only silent turns to normal; normal and vibrate both turn to silent.
                            if (audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                                audioManager!!.ringerMode = AudioManager.RINGER_MODE_NORMAL
                            } else {
                                audioManager!!.ringerMode = AudioManager.RINGER_MODE_SILENT
                            }
                            // The mode is read back after setting it, so the icon shows the mode
                            // the system actually applied.
                            val isMuted = audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT

                            soundView?.setSilent(isMuted, withAnimation = true)

                        }
                    }
                }
            }
            host.timerView -> {
                with(host) {
                    resetAllViews()
                    attachOverlay()

                }
            }
            host.torchView -> {
                with(host) {
                    toggleFlashlight()
                }
            }
            is AppIconControlView -> {
                (host.extraControl as AppIconControlView).let { view ->
                    val control = view.itemControl!!
                    with(control) {
                        // Type 6 is ignored while the screen recorder is busy
                        if (!(controlType() == 6 && host.recordScreenView!!.state != 0) &&
                            (controlType() == 2 || controlType() == 3 || controlType() == 4 || controlType() == 6 || controlType() == 7 || controlType() == 8 || controlType() == 9 || targetPackage() != null)
                        ) {
                            host.controlService!!.controller.run {
                                if (this@with.targetPackage() != null) {
                                    // targetPackage is non-null here, so an empty package falls
                                    // through to the type code, e.g. type 3 gives pendingAction
                                    // 30.
                                    if (this@with.targetPackage()?.isNotEmpty() != false) {
                                        packageName = this@with.targetPackage()
                                        activityName = targetActivity()
                                        // Marks a pending app launch
                                        pendingAction = -1000
                                    } else {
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
        // onActionDone runs on the control that was handled, before it is cleared below.
        with(host.extraControl) {
            this?.onActionDone()
        }

        host.extraControl = null
    }


}
