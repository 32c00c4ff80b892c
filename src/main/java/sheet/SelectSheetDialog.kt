/*
 * Builds a bottom sheet in code: a white vertical column holding a close label above a list.
 * setItems installs the manual list and its tap callback, and setOnClose wires the label. Both can
 * be called any time after construction, since the views already exist by then.
 */
package sheet

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.controlcenter.ios.controlcenter.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dev.norletor.controlcenter.business.domain.UserManual
import dev.norletor.controlcenter.framework.presentation.adapterdialog.ItemSheetAdapter
import dev.norletor.controlcenter.util.WrapContentLinearLayoutManager

/** Bottom sheet with a close button over the list of user manuals. */
class SelectSheetDialog(context: Context) : BottomSheetDialog(context) {
    private val closeButton = TextView(context)
    private val list = RecyclerView(context)

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        closeButton.setText(R.string.panel_close)
        closeButton.gravity = Gravity.END
        closeButton.setPadding(padding, padding, padding, padding)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        root.addView(closeButton, -1, -2)
        list.layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
        root.addView(list, -1, -2)
        setContentView(root)
    }

    fun setItems(items: ArrayList<UserManual>, onClickItem: (UserManual) -> Unit) {
        // Each call replaces the previous adapter and its click callback.
        list.adapter = ItemSheetAdapter(items, true, onClickItem, 0)
    }

    fun setOnClose(onClose: () -> Unit) {
        // The button only calls onClose; dismissing the sheet is left to that callback.
        closeButton.setOnClickListener { onClose() }
    }
}
