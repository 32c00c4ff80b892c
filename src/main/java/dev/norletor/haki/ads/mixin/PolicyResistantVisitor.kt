package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/** Has the ad activity protected once the ad is shown (AdShowedAction); other events pass by. */
internal class PolicyResistantVisitor : FullscreenVisitor {
    override fun onShown() {
        AdShowedAction.invoke()
    }

    override fun onDismissed() {}
    override fun onShowFailed(error: Any) {}
    override fun onRewarded(reward: Any?) {}
    override fun onLoadFailed(error: Any) {}
    override fun onLoaded(adResult: AdLoadResult) {}
    override fun onImpression() {}
    override fun onClicked() {}
}
