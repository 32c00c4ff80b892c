/*
 * Builds a non-cancelable ad-loading AlertDialog whose percentage label climbs through a simulated
 * two-phase progress animation, run as a coroutine in the label's view scope and cancelled when
 * the dialog is dismissed.
 */
package dev.norletor.haki.ui.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.util2.isActivityAlive
import com.controlcenter.ios.controlcenter.R
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycle.ViewScopes

object HakiDialog {

    /**
     * Moves the label linearly from its current percentage to target over duration milliseconds,
     * redrawing about every 8 ms and finishing on exactly target; for 0 to 80 over 3000 ms, it
     * shows 40% at 1500 ms.
     */
    private suspend fun animateProgress(view: TextView, target: Int, duration: Long) {
        // Text that fails to parse once % is stripped counts as 0.
        val currentProgress = try {
            view.text.toString().replace("%", "").toInt()
        } catch (e: Exception) {
            0
        }

        val startTime = System.currentTimeMillis()
        // Percent per millisecond; with duration 0 the loop is skipped and only target is written.
        val progressDiff = (target - currentProgress).toFloat() / duration

        while (System.currentTimeMillis() - startTime < duration) {
            val elapsed = System.currentTimeMillis() - startTime
            val progress = (elapsed * progressDiff + currentProgress).toInt()
            view.text = "$progress%"
            delay(8)
        }
        view.text = "$target%"
    }

    @JvmStatic
    fun createLoadingDialog(activity: Activity): AlertDialog? {
        if (!activity.isActivityAlive()) return null
        val dialogBuilder = AlertDialog.Builder(activity, R.style.Haki_Dialog_New)
        dialogBuilder.setCancelable(false)
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_ads_loading, null)
        dialogView.findViewById<AppCompatTextView>(R.id.title).text = "Loading Ad"
        dialogBuilder.setView(dialogView)

        val progressText = dialogView.findViewById<TextView>(R.id.tvProgress)

        // Simulated progress: quickly up to a random 70-85%, then slowly towards 99%
        val job = ViewScopes.scopeOf(progressText).launch {
            val tvProgress = dialogView.findViewById<TextView>(R.id.tvProgress)
            animateProgress(tvProgress, Random.nextInt(70, 86), 3000)
            animateProgress(tvProgress, 99, 10000)
        }
        // Dismissing stops the animation coroutine at its next delay.
        dialogBuilder.setOnDismissListener { job.cancel() }

        val result = dialogBuilder.create()
        result.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return result
    }

}
