package app.controlcenter.tile

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/** Dexter result for the panel's camera request: a grant toggles the flashlight. */
class PermissionResultListener(val layout: ControlCenterLayout, val mode: Int) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        layout.toggleFlashlight()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
