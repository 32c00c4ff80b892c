/*
 * Click handler that copies its fixed text to the clipboard on every click, whatever view is
 * clicked.
 */
package dev.norletor.haki.entry

import android.content.Context
import android.view.View
import app.util2.copyToClipboard

internal class BalloonClickListener(
    private val context: Context,
    private val text: String
) : (View) -> (Unit) {
    override fun invoke(view: View) {
        copyToClipboard(context, text)
    }
}
