package gam

import dev.norletor.haki.ads.adapter.admob.AdmobNativeAd
import dev.norletor.haki.ads.base.Network

/**
 * Google Ad Manager twin of AdmobNativeAd, used for unit ids that end with "/". Ad Manager units
 * load through the same Mobile Ads SDK calls; only the reported network differs.
 */
class GamNative(unitId: String) : AdmobNativeAd(unitId) {
    override fun network(): Network = Network.GAM
}
