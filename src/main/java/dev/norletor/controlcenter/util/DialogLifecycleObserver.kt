/*
 * Keeps an AlertDialog in step with a lifecycle: on pause it records in the shared BooleanRef
 * whether the dialog was showing and dismisses it, and on resume it shows the dialog again if that
 * flag is set. This class only ever sets the flag to true, so once set, every later resume reshows
 * the dialog unless the holder of the shared reference clears it.
 */
package dev.norletor.controlcenter.util

import android.app.AlertDialog
import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class DialogLifecycleObserver(dialog: AlertDialog, val isShow:Ref.BooleanRef, val kind: Int
): LifecycleEventObserver {

    /**
     * Stored as the base Dialog type, so the isShowing checks below cast it back to AlertDialog;
     * the cast holds because the constructor only accepts an AlertDialog.
     */
    val dialog: Dialog = dialog

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind){
            0 ->{
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        if ((dialog as AlertDialog).isShowing) {
                            isShow.element = true
                        }
                        // Dismissed on every pause, whether or not it was showing.
                        dialog.dismiss()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        // Reads the shared flag, which another observer or the caller may also
                        // have set.
                        if (isShow.element) {
                            dialog.show()
                        }
                    }

                    else -> {}
                }
            }
            else->{
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        if ((dialog as AlertDialog).isShowing) {
                            isShow.element = true
                        }
                        dialog.dismiss()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        if (isShow.element) {
                            dialog.show()
                        }
                    }

                    else -> {}
                }

            }
        }

    }
}
