package ads

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.util.HakiUtils
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/** Shows this ad over activity; onDone runs once the ad's lifecycle ends, whatever the result. */
fun FullscreenAd.showFullscreenAd(
    activity: Activity,
    dialog: AppCompatDialog? = null,
    visitor: FullscreenVisitor? = null,
    timeout: Long? = null,
    onDone: (AdResult) -> Unit = {},
) {
    HakiUtils.showFullscreenAd(this, activity, dialog, visitor, timeout, onDone)
}

/** The same, with the ad as first argument. */
fun showFullscreenAd(
    ad: FullscreenAd,
    activity: Activity,
    dialog: AppCompatDialog? = null,
    visitor: FullscreenVisitor? = null,
    onDone: (AdResult) -> Unit = {},
) {
    HakiUtils.showFullscreenAd(ad, activity, dialog, visitor, null, onDone)
}

/**
 * The same with separate callbacks: onAdShowed and onAdImpression as the ad reports them, and
 * onAdDismissed once its lifecycle ends, whatever the result.
 */
fun FullscreenAd.showFullscreenAd(
    activity: Activity,
    onAdShowed: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdDismissed: () -> Unit,
) {
    val visitor = object : FullscreenVisitor {
        override fun onShown() {
            onAdShowed?.invoke()
        }

        override fun onImpression() {
            onAdImpression?.invoke()
        }

        override fun onDismissed() {}
        override fun onShowFailed(error: Any) {}
        override fun onRewarded(reward: Any?) {}
        override fun onLoadFailed(error: Any) {}
        override fun onLoaded(adResult: AdLoadResult) {}
        override fun onClicked() {}
    }
    HakiUtils.showFullscreenAd(this, activity, null, visitor, null) { onAdDismissed() }
}
