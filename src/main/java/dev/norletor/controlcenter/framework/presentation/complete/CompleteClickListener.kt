/*
 * Handles taps on the completion screen. Ids 0, 1 and 2 hand off to the fragment's onBackClicked.
 * Any other id logs the "scComplete_OK_Click" event, builds an interstitial placement and calls
 * HakiUtils.showFullscreenAd, whose final lambda navigates back.
 */
package dev.norletor.controlcenter.framework.presentation.complete

import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import app.util.HakiUtils
import dev.norletor.haki.HakiCore
import analytics.AnalyticsProvider
import timber.log.Timber
import dev.norletor.controlcenter.framework.presentation.common.navigateBack

// Actions 0 to 2 go back, any other action confirms.
class CompleteClickListener(val fragment: CompleteFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The fragment only creates ids 0 to 3, so only the tvDone listener, with id 3, reaches
        // the else branch.
        when(actionId) {
            0 -> {
                fragment.onBackClicked()
            }
            1 -> {
                fragment.onBackClicked()
            }
            2 -> {
                fragment.onBackClicked()
            }
            else -> {
                val params = Bundle()
                val extras = Bundle()
                for (key in extras.keySet()) {
                    AnalyticsProvider.copyTruncated(extras, key, 100, params, key)
                }
                val event: BaseBundle = AnalyticsProvider.logEvent(params, "scComplete_OK_Click")
                // The event is turned into JSON only when it holds entries; an empty event leaves
                // just the name and a trailing space.
                val message = "scComplete_OK_Click " + (if (event.size() > 0) HakiCore.gson.toJson(event) else "")
                val tree = Timber.Forest
                tree.tag("HakiTracker")
                AnalyticsProvider.log(tree, message, arrayOf<Any>(), message)
                val ad = HakiCore.createPlacement(
                    "scComplete_Click_OK_Interstital",
                    true
                ).interstitial()
                HakiUtils.showFullscreenAd(ad, fragment.requireActivity(), null, null, null, {
                    // Navigating back happens inside this callback, so when the screen is left
                    // depends on when showFullscreenAd invokes it.
                    fragment.navController.navigateBack()
                })
            }
        }
    }
}
