/*
 * Shows the completion screen and records a screen view once its views are set up. Four views are
 * wired to CompleteClickListener with ids 0 to 3. The first three ids lead to onBackClicked, which
 * logs a back event and asks HakiUtils.showFullscreenAd to navigate back through its callback. Id
 * 3 takes the confirm path inside the listener.
 */
package dev.norletor.controlcenter.framework.presentation.complete

import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.HakiUtils
import dev.norletor.controlcenter.databinding.CompleteFragmentBinding
import dev.norletor.controlcenter.framework.presentation.common.BaseFragment
import dev.norletor.haki.HakiCore
import analytics.AnalyticsProvider
import timber.log.Timber
import dev.norletor.controlcenter.framework.presentation.common.navigateBack
import app.tracking.ScreenTracker

class CompleteFragment : BaseFragment<CompleteFragmentBinding>() {
    /**
     * Supplies the generated binding's inflate function as the inflater behind the binding
     * property used in setupViews.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CompleteFragmentBinding
        get() = CompleteFragmentBinding::inflate

    override fun setupViews(view: View) {
        ScreenTracker.trackScreen("scComplete_View")

        // ivDone, viewTop and ivHome get ids 0 to 2, so they all go back; tvDone gets 3 and
        // confirms.
        binding.ivDone.setOnClickListener(CompleteClickListener(this, 0))
        binding.viewTop.setOnClickListener(CompleteClickListener(this, 1))
        binding.ivHome.setOnClickListener(CompleteClickListener(this, 2))
        binding.tvDone.setOnClickListener(CompleteClickListener(this, 3))
    }

    override fun setupListeners(view: View) {
    }

    /**
     * Called by the listener for ids 0 to 2. It follows the same steps as the listener's confirm
     * path but uses the back event name and the back placement.
     */
    fun onBackClicked() {
        val params = Bundle()
        val extras = Bundle()
        for (key in extras.keySet()) {
            AnalyticsProvider.copyTruncated(extras, key, 100, params, key)
        }
        val event: BaseBundle = AnalyticsProvider.logEvent(params, "scComplete_Back_Click")
        val message = "scComplete_Back_Click " + (if (event.size() > 0) HakiCore.gson.toJson(event) else "")
        val tree = Timber.Forest
        tree.tag("HakiTracker")
        AnalyticsProvider.log(tree, message, arrayOf<Any>(), message)
        val ad = HakiCore.createPlacement(
            "scComplete_Click_Back_Interstital",
            true
        ).interstitial()
        // navigateBack appears only inside this callback, so the screen stays put until
        // showFullscreenAd invokes it.
        HakiUtils.showFullscreenAd(ad, requireActivity(), null, null, null, {
            navController.navigateBack()
        })
    }
}
