package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.controlcenter.ios.controlcenter.R

/**
 * Explains why the app needs its accessibility service; agreeing runs onAgree, which opens the
 * accessibility settings.
 */
class AccessibilityDialog(context: Context, private val onAgree: () -> Unit) : AlertDialog(context) {
    init {
        setTitle(R.string.permission_accessibility)
        setMessage(context.getString(R.string.accessibility_service_description))
        setButton(BUTTON_POSITIVE, context.getString(R.string.accessibility_dialog_go)) { _, _ -> onAgree() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
    }
}
