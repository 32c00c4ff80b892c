/*
 * Screen for editing the stored edge trigger: it reads the saved EdgeTrigger, shows it in three
 * seek bars, a color picker and a four-way position selector, and lets the user save, reset or
 * leave. Seek bar changes go to one EdgeTriggerSeekListener and color changes to an
 * EdgeTriggerFragmentHolder, both built around this fragment, while saving, drafts and
 * highlighting go through the EdgeTriggerExKt helpers. Position taps write an int to shared
 * preferences and start ServiceControl at once. Save and back both show an interstitial and only
 * save and pop inside its completion lambda. setupViews must load edgeTrigger before
 * applyTriggerSettings reads it.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger

import ads.showFullscreenAd as showInterstitial
import analytics.AnalyticsProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.bumptech.glide.RequestManager
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.databinding.EdgeTriggerFragmentBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.framework.presentation.home.HomeFragment
import dev.norletor.controlcenter.util.EdgeTriggerStore
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import timber.log.Timber
import marker.FragmentMarker
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import dev.norletor.controlcenter.framework.presentation.common.navigateBack

class EdgeTriggerFragment constructor(
    glide: RequestManager,
    @JvmField val prefUtil: EdgeTriggerStore,
) : EdgeTriggerHiltFragment<EdgeTriggerFragmentBinding>(), FragmentMarker {
    /**
     * Null until setupViews loads it from prefUtil; applyTriggerSettings fills it with the stored
     * default when nothing is stored yet.
     */
    var edgeTrigger: EdgeTrigger? = null
    @JvmField
    var sensitivity: Int = 0
    @JvmField
    var position: Int = 0

    /**
     * One instance is shared by the size, thickness and opacity seek bars.
     */
    private val seekBarListener = EdgeTriggerSeekListener(this)

    companion object {
        // Writes the chosen position under "orientation_view" and then starts ServiceControl with
        // "data_id_notification" set to 10. apply() updates the in-memory preferences before
        // returning, so the service sees the new value even though the disk write is async. With
        // no activity attached, nothing is stored and no service starts.
        fun EdgeTriggerFragment.savePosition(position: Int) {
            val intent = Intent(context, ServiceControl::class.java)
            activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt("orientation_view", position)
                ?.apply()
            intent.putExtra("data_id_notification", 10)
            activity?.startService(intent)
        }

        @JvmStatic
        fun EdgeTriggerFragment.notifyService() {
            val intent = Intent(context, ServiceControl::class.java)
            intent.putExtra("data_id_notification", 10)
            activity?.startService(intent)
        }
    }

    /**
     * Used by the base class to inflate the binding that the code below reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EdgeTriggerFragmentBinding =
        EdgeTriggerFragmentBinding::inflate

    override fun setupViews(view: View) {
        // Must run before applyTriggerSettings, which reads this property to fill the controls.
        edgeTrigger = prefUtil.getEdgeTrigger()
        applyTriggerSettings()
        binding.apply {
            vcSize.setOnSeekBarChangeListener(seekBarListener)
            vcThickness.setOnSeekBarChangeListener(seekBarListener)
            vcOpacity.setOnSeekBarChangeListener(seekBarListener)
            vcColor.setOnColorChangeListener(EdgeTriggerFragmentHolder(this@EdgeTriggerFragment))

            // The save and navigation sit in the ad call's trailing lambda, so they run only when
            // that call invokes it. The HomeFragment flag is set before popping back.
            tvApply.setDebouncedClickListener {
                val placement = HakiCore.createPlacement("scPosition_Click_Save_Interstital", true)
                val adInter = placement.interstitial()
                adInter.showInterstitial(requireActivity(), onAdShowed = null, onAdImpression = null) {
                    saveEdgeTrigger()
                    HomeFragment.showAppliedToast = true
                    navController.navigateBack()
                }
            }
            // Highlight index and stored value differ per side: top uses 3 and 1, bottom 2 and 2,
            // right 0 and 4, left 1 and 3.
            layoutPosition.llPositionTop.setDebouncedClickListener {
                highlightPosition(3, false)
                savePosition(1)
                val bundle = Bundle()
                val params = Bundle()
                // The same analytics steps repeat in each listener: copy params into bundle with a
                // limit of 100, log the event, then send the event name to Timber, adding the
                // returned bundle as JSON only when it is non-empty.
                for (key in params.keySet()) {
                    AnalyticsProvider.copyTruncated(params, key, 100, bundle, key)
                }
                val eventBundle = AnalyticsProvider.logEvent(bundle, "scPosition_Top_Click")
                val message = "scPosition_Top_Click " +
                    (if (eventBundle.size() > 0) HakiCore.gson.toJson(eventBundle) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, emptyArray(), message)
            }
            layoutPosition.llPositionBottom.setDebouncedClickListener {
                highlightPosition(2, false)
                savePosition(2)
                val bundle = Bundle()
                val params = Bundle()
                for (key in params.keySet()) {
                    AnalyticsProvider.copyTruncated(params, key, 100, bundle, key)
                }
                val eventBundle = AnalyticsProvider.logEvent(bundle, "scPosition_Bottom_Click")
                val message = "scPosition_Bottom_Click " +
                    (if (eventBundle.size() > 0) HakiCore.gson.toJson(eventBundle) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, emptyArray(), message)
            }
            layoutPosition.llPositionRight.setDebouncedClickListener {
                highlightPosition(0, false)
                savePosition(4)
                val bundle = Bundle()
                val params = Bundle()
                for (key in params.keySet()) {
                    AnalyticsProvider.copyTruncated(params, key, 100, bundle, key)
                }
                val eventBundle = AnalyticsProvider.logEvent(bundle, "scPosition_Right_Click")
                val message = "scPosition_Right_Click " +
                    (if (eventBundle.size() > 0) HakiCore.gson.toJson(eventBundle) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, emptyArray(), message)
            }
            layoutPosition.llPositionLeft.setDebouncedClickListener {
                highlightPosition(1, false)
                savePosition(3)
                val bundle = Bundle()
                val params = Bundle()
                for (key in params.keySet()) {
                    AnalyticsProvider.copyTruncated(params, key, 100, bundle, key)
                }
                val eventBundle = AnalyticsProvider.logEvent(bundle, "scPosition_Left_Click")
                val message = "scPosition_Left_Click " +
                    (if (eventBundle.size() > 0) HakiCore.gson.toJson(eventBundle) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, emptyArray(), message)
            }
            // Logs the click first and then, like Apply, saves and pops inside the interstitial
            // callback. It does not set the HomeFragment toast flag.
            clBack.setDebouncedClickListener {
                val bundle = Bundle()
                val params = Bundle()
                for (key in params.keySet()) {
                    AnalyticsProvider.copyTruncated(params, key, 100, bundle, key)
                }
                val eventBundle = AnalyticsProvider.logEvent(bundle, "scPosition_Back_Click")
                val message = "scPosition_Back_Click " +
                    (if (eventBundle.size() > 0) HakiCore.gson.toJson(eventBundle) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, emptyArray(), message)

                val placement = HakiCore.createPlacement("scPosition_Click_Back_Interstital", true)
                val adInter = placement.interstitial()
                adInter.showInterstitial(requireActivity(), onAdShowed = null, onAdImpression = null) {
                    saveEdgeTrigger()
                    navController.navigateBack()
                }
            }

            // Passing the fragment as lifecycle owner removes this callback when the fragment's
            // lifecycle is destroyed. Unlike clBack, it logs no analytics event.
            activity?.onBackPressedDispatcher?.addCallback(
                this@EdgeTriggerFragment
            ) {
                val placement = HakiCore.createPlacement("scPosition_Click_Back_Interstital", true)
                val adInter = placement.interstitial()
                adInter.showInterstitial(requireActivity(), onAdShowed = null, onAdImpression = null) {
                    saveEdgeTrigger()
                    navController.navigateBack()
                }
            }

            // Stored values are fractions scaled by 100 for the seek bars; a default size of 0.4
            // becomes progress 40. Setting progress in code also fires the seek listener when the
            // value changes.
            tvReset.setDebouncedClickListener {
                val defaultEdgeTrigger = prefUtil.getDefaultEdgeTrigger()
                vcSize.progress = (defaultEdgeTrigger.size * 100).toInt()
                vcThickness.progress = (defaultEdgeTrigger.thickness * 100).toInt()
                vcOpacity.progress = (defaultEdgeTrigger.opacity * 100).toInt()
                vcColor.setPosition(defaultEdgeTrigger.positionColor)
                // Writes a draft with useDefaultColor true and mask 2 rather than a final save.
                saveEdgeTriggerDraft(true, 2)
            }
            // Clearing both containers first keeps ad views from stacking if setupViews runs again
            // for a new view.
            frNative.removeAllViews()
            frBanner.removeAllViews()
            val adNative = HakiCore.createPlacement("scPositon_INLINE_TOP", true)
            val adInlineEdge = adNative.native()
            // Styles the native template with app colors and a radius of 20 for the layout and the
            // button before building the view.
            val template = NativeTemplate.MD1
            template.layoutBackgroundColor = requireContext().getColor(R.color.color_ads_bg)
            template.layoutBorderColor = requireContext().getColor(R.color.color_ads_border)
            template.buttonRadius = 20
            template.layoutRadius = 20
            template.textColor = requireContext().getColor(R.color.black)
            template.buttonColor = requireContext().getColor(R.color.color_ads_button)
            template.buttonTextColor = requireContext().getColor(R.color.white)
            template.adAttributionColor = requireContext().getColor(R.color.color_ads_label)
            val inlineAdViewEdge = adInlineEdge.getView(requireActivity(), template)
            frNative.addView(inlineAdViewEdge)

            // The bottom slot uses a banner, not a native template.
            val bottomAdNative = HakiCore.createPlacement("scPositon_INLINE_BOTTOM", true)
            val adBannerEdgeButton = bottomAdNative.banner()
            val bannerAdViewEdge = adBannerEdgeButton.getView(requireActivity())
            frBanner.addView(bannerAdViewEdge)
            Log.d("TAGBDNNNNNNN", vcColor.getColor().toString())
        }
    }

    /**
     * Left empty because every listener is attached in setupViews.
     */
    override fun setupListeners(view: View) {}

    // The EdgeTriggerExKt helpers as members of this screen.
    private fun highlightPosition(position: Int, skipSave: Boolean) =
        EdgeTriggerExKt.highlightPosition(this, position, skipSave)

    /**
     * Used by Apply and by both back paths inside the interstitial callbacks.
     */
    private fun saveEdgeTrigger() = EdgeTriggerExKt.saveEdgeTrigger(this)

    /**
     * Used only by Reset.
     */
    private fun saveEdgeTriggerDraft(useDefaultColor: Boolean, mask: Int) =
        EdgeTriggerExKt.saveEdgeTriggerDraft(this, useDefaultColor, mask)

    /**
     * Records the screen view and then copies the trigger into the controls. Progress is the
     * fraction times 100, truncated by toInt, so 0.357 gives 35. Its position is highlighted with
     * skipSave true.
     */
    private fun applyTriggerSettings() {
        HakiCore.trackScreen("scPosition_View")
        // let works on a snapshot of the mutable property, so it stays non-null inside the block.
        edgeTrigger?.let {
            sensitivity = it.sensitivity
            Log.d("TAGHYUUJJJJ", it.sensitivity.toString())

            binding.vcSize.progress = (it.size * 100).toInt()
            binding.vcThickness.progress = (it.thickness * 100).toInt()
            binding.vcOpacity.progress = (it.opacity * 100).toInt()
            binding.vcColor.setPosition(it.positionColor)
            highlightPosition(it.position, true)
        } ?: runCatching {
            // No stored trigger yet: store the default one and apply it
            prefUtil.saveEdgeTrigger(prefUtil.getDefaultEdgeTrigger())
            // Re-reads what was just saved and calls this method again, so trackScreen runs a
            // second time. runCatching swallows any exception from storing or re-reading, and the
            // controls then keep their layout values.
            edgeTrigger = prefUtil.getEdgeTrigger()
            applyTriggerSettings()
        }
    }

}
