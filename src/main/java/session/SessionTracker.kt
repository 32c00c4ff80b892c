package session

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlActions

/**
 * Follows the torch of the first camera with a flash. [active] is true while the torch is off,
 * so a tap on the flashlight tile starts it ([startTracking]) and the next one stops it
 * ([stopTracking]); every change is shown on the tile through [controlActions].
 */
class SessionTracker(context: Context, val controlActions: ControlActions) {
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
    var active = true

    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            if (cameraId == torchCameraId()) onTorchChanged(enabled)
        }
    }

    init {
        try {
            cameraManager?.registerTorchCallback(torchCallback, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
        }
    }

    private fun torchCameraId(): String? {
        val manager = cameraManager ?: return null
        return try {
            manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun setTorch(enabled: Boolean) {
        val id = torchCameraId() ?: return
        try {
            cameraManager?.setTorchMode(id, enabled)
            onTorchChanged(enabled)
        } catch (e: Exception) {
        }
    }

    private fun onTorchChanged(enabled: Boolean) {
        if (active == !enabled) return
        active = !enabled
        controlActions.setFlashlight(enabled)
    }

    fun startTracking() = setTorch(true)

    fun stopTracking() = setTorch(false)
}
