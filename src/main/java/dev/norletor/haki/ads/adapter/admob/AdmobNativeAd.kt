package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineAdAlias
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.ads.inline.NativeTemplate

/**
 * Native ad shown through the NativeTemplate.BIG1 layout and reported to the inline listener.
 */
class AdmobNativeAd(unitId: String) : AdMobInlineBase(unitId), InlineAdAlias {
    var nativeAd: NativeAd? = null

    override val layoutId: Int = NativeTemplate.BIG1.layoutId

    override fun load(context: Activity, listener: InlineListener, layout: InlineAdAdapter) {
        var adView: View? = null
        // Videos start muted and the AdChoices icon sits top right. Load failures reach the
        // listener through DefaultBannerListener, not forNativeAd.
        AdLoader.Builder(context, unitId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true).build()
                    )
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
            .forNativeAd { ad ->
                nativeAd = ad
                // Each loaded ad replaces nativeAd, and the layout adapter builds or reuses the
                // view for it.
                adView = layout.getOrCreateView(context, ad)
                listener.onSuccess(this@AdmobNativeAd, adView)
            }
            .withAdListener(DefaultBannerListener(listener)).build().loadAd(AdRequest.Builder().build())
    }

    override fun type(): AdType = AdType.NATIVE
}
