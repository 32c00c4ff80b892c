/*
 * Shows a centered dialog with a title and a message. The window gravity, width and transparent
 * background are set before super.onCreate. The layout is then inflated and both TextViews are
 * filled from the constructor strings.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.controlcenter.ios.controlcenter.R

class LoadingDialog(
    context: Context, val title: String, val content: String
) : AppCompatDialog(context, R.style.FullScreenDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        var attr = window?.attributes
        // Width is 70% of the screen width in pixels, e.g. 1080 becomes 756, replacing the
        // match-parent width set above.
        var width = (context.resources.displayMetrics.widthPixels * 0.7).toInt()
        attr?.width = width
        window?.attributes = attr as WindowManager.LayoutParams
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.loading_dialog, null))
        findViewById<TextView>(R.id.title)?.setText(title)
        findViewById<TextView>(R.id.content)?.setText(content)
    }

}
