/*
 * After a preloading fullscreen ad's show finishes, starts the shared app-open and interstitial
 * preloads once, may preload the owner's ad again, and always forwards the result to
 * onLifecycleCompleted.
 */
package dev.norletor.haki.ads.fullscreen

import android.app.Activity
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.controller.placement.FlexibleData
import timber.log.Timber

internal class PreloadShowCallback(
    private val activity: Activity,
    private val owner: PreloadingFullscreenAd,
    private val onLifecycleCompleted: (AdResult) -> Unit,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        // The flag is read and set on PreloadingFullscreenAd itself, so it is shared by every
        // owner and later shows skip these preloads.
        if (!PreloadingFullscreenAd.preloading.get()) {
            // preload the main ones
            HakiCore.getAdManager().fullscreen.appOpen.preload(activity, null)
            HakiCore.getAdManager().fullscreen.interstitial.preload(activity, null)
            PreloadingFullscreenAd.preloading.set(true)
        }

        // A remote preload value is used as is; locally, an UNDEFINED unit ID with interstitial or
        // app-open type forces preloading.
        val noIdInterstitial = when (owner.placement.preload.source) {
            FlexibleData.DataSource.REMOTE -> owner.placement.preload.value as Boolean
            FlexibleData.DataSource.LOCAL -> {
                if (owner.placement.unitId.value == UnitId.UNDEFINED &&
                    (owner.placement.adType.value == AdType.INTERSTITIAL ||
                     owner.placement.adType.value == AdType.APP_OPEN))
                    true
                else
                    owner.placement.preload.value as Boolean
            }
        }

        // Without preloading, the result is forwarded and nothing is reloaded.
        if (!noIdInterstitial){
            onLifecycleCompleted(result)
            return
        }

        Timber.tag(owner.javaClass.simpleName).d("ads_preloaded: ${owner.placement}")

        owner.ad.preload(activity, null)
        onLifecycleCompleted(result)
    }
}
