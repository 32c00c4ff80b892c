/*
 * Loads a native ad through the Google Mobile Ads AdLoader, binds its assets into an inflated
 * NativeAdView and passes the view to the inline listener. load builds the request with muted
 * video and AdChoices in the top-right corner. Each loaded ad goes to onNativeAdLoaded, which
 * fills every asset slot and registers it with the NativeAdView before calling setNativeAd. The
 * headline and call-to-action views are required and throw when missing; the other slots may be
 * absent and are then registered as null.
 */
package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.controlcenter.ios.controlcenter.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadedAd
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineAdAlias
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.exception.HakiException
import revenue.PaidEventListener
import timber.log.Timber

/**
 * Native ad shown through the NativeTemplate.BIG1 layout and reported to the inline listener.
 * Open for its Ad Manager twin.
 */
open class AdmobNativeAd(unitId: String) : AdMobInlineBase(unitId), InlineAdAlias {
    /**
     * Holds the last fully bound ad, or null until the first load has been bound; the next loaded
     * ad destroys and replaces it.
     */
    var nativeAd: NativeAd? = null

    /**
     * Default layout, used only when the inline adapter supplies no layout of its own.
     */
    val layoutId: Int = NativeTemplate.BIG1.layoutId

    override fun load(context: Activity, listener: InlineListener?, layout: InlineAdAdapter?) {
        // Each call builds a new loader and request; load-level events go to a
        // DefaultBannerListener built from the same listener.
        AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true).build()
                    )
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
            .forNativeAd { ad ->
                // Each loaded ad replaces nativeAd, and the layout adapter's layout is bound to it.
                onNativeAdLoaded(ad, context, layout, listener)
            }
            .withAdListener(DefaultBannerListener(listener)).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Replaces any ad this one already holds, destroying the old one first. The new ad is stored
     * only after its view is fully bound.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd, activity: Activity, inlineAdAdapter: InlineAdAdapter?, inlineListener: InlineListener?) {
        this.nativeAd?.destroy()
        // Stays null unless the response info reports a loaded adapter.
        var sourceName: String? = null
        // Null when there is no adapter or its layout() returns null.
        val customLayoutId: Int? = inlineAdAdapter?.layout()?.layoutId
        // The inline adapter's layout takes precedence over this ad's layout. Either layout's
        // root must be a NativeAdView, or the cast below throws.
        val view = LayoutInflater.from(activity).inflate(customLayoutId ?: layoutId, null)
        val nativeAdView = view as NativeAdView
        // The options slot is optional, so a layout without it binds normally.
        val optionsView: FrameLayout? = nativeAdView.findViewById(R.id.haki_ad_native_options_view)
        if (optionsView != null) {
            // The options slot takes no space.
            optionsView.visibility = View.GONE
        }
        val headlineView: View? = nativeAdView.findViewById(R.id.haki_ad_native_headline)
        // Resolves the id to its resource name for the log line and the exception message.
        val headlineName = activity.resources.getResourceEntryName(R.id.haki_ad_native_headline)
        Timber.d("$headlineName ${R.id.haki_ad_native_headline} found")
        // Binding stops here, before the ad is registered with the view or any listener hears of
        // it.
        if (headlineView == null) {
            throw HakiException("$headlineName ${R.id.haki_ad_native_headline} not found")
        }
        // Throws ClassCastException if the view under this id is not a TextView.
        val headline = headlineView as TextView
        headline.text = nativeAd.headline
        nativeAdView.setHeadlineView(headline)
        // findLogged returns null for a missing slot, and the null then reaches setBodyView, so no
        // body is registered.
        val bodyView = findLogged<TextView>(nativeAdView, activity, R.id.haki_ad_native_body)
        if (bodyView != null) {
            val body = nativeAd.body
            // A null or empty body becomes INVISIBLE. It keeps its space, so the layout does not
            // shift.
            bodyView.visibility = if (body != null && body.length != 0) View.VISIBLE else View.INVISIBLE
            bodyView.text = nativeAd.body
        }
        nativeAdView.setBodyView(bodyView)
        // Unlike the optional slots, a layout without the button fails the whole bind with a plain
        // Exception.
        val callToAction = findLogged<Button>(nativeAdView, activity, R.id.haki_ad_native_button)
            ?: throw Exception("R.id.ad_call_to_action not found")
        // A null call to action hides the button but keeps its space; the button is still
        // registered below.
        if (nativeAd.callToAction == null) {
            callToAction.visibility = View.INVISIBLE
        } else {
            callToAction.visibility = View.VISIBLE
            callToAction.text = nativeAd.callToAction
        }
        nativeAdView.setCallToActionView(callToAction)
        val iconView = findLogged<ImageView>(nativeAdView, activity, R.id.haki_ad_native_icon)
        if (iconView != null) {
            if (nativeAd.icon == null) {
                // A missing icon uses GONE, unlike rating and advertiser, which use INVISIBLE and
                // keep their space.
                iconView.visibility = View.GONE
            } else {
                val icon = nativeAd.icon
                // The safe call tolerates an icon whose drawable is null.
                iconView.setImageDrawable(icon?.drawable)
                iconView.visibility = View.VISIBLE
            }
        }
        nativeAdView.setIconView(iconView)
        val starRatingView = findLogged<RatingBar>(nativeAdView, activity, R.id.haki_ad_native_rating)
        if (starRatingView != null) {
            // starRating is a nullable Double, so the !! below is reached only after this null
            // check; for example, 4.5 becomes 4.5f.
            if (nativeAd.starRating == null) {
                starRatingView.visibility = View.INVISIBLE
            } else {
                val starRating = nativeAd.starRating
                starRatingView.rating = starRating!!.toFloat()
                starRatingView.visibility = View.VISIBLE
            }
        }
        nativeAdView.setStarRatingView(starRatingView)
        // Plain findViewById, so unlike the other slots, this lookup is not logged.
        val advertiserView: TextView? = nativeAdView.findViewById(R.id.haki_ad_native_advertiser)
        if (advertiserView != null) {
            if (nativeAd.advertiser == null) {
                advertiserView.visibility = View.INVISIBLE
            } else {
                advertiserView.text = nativeAd.advertiser
                advertiserView.visibility = View.VISIBLE
            }
        }
        nativeAdView.setAdvertiserView(advertiserView)
        val mediaView = findLogged<MediaView>(nativeAdView, activity, R.id.haki_ad_native_media)
        if (mediaView != null) {
            val mediaContent = nativeAd.mediaContent
            // Without media content the media view stays empty but is still registered.
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent)
            }
        }
        nativeAdView.setMediaView(mediaView)
        // Called after every asset view is set, so the SDK knows all the asset views when the ad
        // is attached.
        nativeAdView.setNativeAd(nativeAd)
        // onLoaded is sent only to a non-null listener; sourceName is null when the response info
        // or its loaded adapter info is missing.
        if (inlineListener != null) {
            val responseInfo = nativeAd.responseInfo
            if (responseInfo != null) {
                val loadedAdapterResponseInfo = responseInfo.loadedAdapterResponseInfo
                if (loadedAdapterResponseInfo != null) {
                    sourceName = loadedAdapterResponseInfo.adSourceName
                }
            }
            inlineListener.onLoaded(LoadedAd(nativeAd, sourceName))
        }
        // onAttached always follows onLoaded and receives the fully bound view.
        inlineListener?.onAttached(activity, nativeAdView)
        // Paid events from this ad are reported through a new PaidEventListener.
        nativeAd.setOnPaidEventListener(PaidEventListener())
        this.nativeAd = nativeAd
    }

    /** findViewById that logs whether the view was found. */
    private fun <V : View> findLogged(root: View, activity: Activity, id: Int): V? {
        // V is inferred from the caller, so a view of another type under this id fails only where
        // the caller uses it as V.
        val found: V? = root.findViewById(id)
        val name = activity.resources.getResourceEntryName(id)
        Timber.d("$name ${if (found != null) "found" else "not found"}")
        return found
    }

    /**
     * Reports this ad as AdType.NATIVE to callers that branch on type.
     */
    override fun type(): AdType = AdType.NATIVE
}
