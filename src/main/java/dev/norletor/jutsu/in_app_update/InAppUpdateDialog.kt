package dev.norletor.jutsu.in_app_update

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ui.dialog.DismissDispatcher

/** A dialog about an app update; onDismiss runs when it goes away. */
class InAppUpdateDialog(context: Context, private val onDismiss: () -> Unit) : AppCompatDialog(context) {
    init {
        setOnDismissListener(DismissDispatcher(this, 1))
    }

    fun onDismissed(dialog: DialogInterface) {
        onDismiss()
    }
}
