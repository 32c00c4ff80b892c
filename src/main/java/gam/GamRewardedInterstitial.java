package gam;

import dev.norletor.haki.ads.adapter.admob.AdmobRewardedInterstitial;
import dev.norletor.haki.ads.base.Network;

/**
 * Google Ad Manager twin of AdmobRewardedInterstitial, used for unit ids that end with "/". Ad Manager units load
 * through the same Mobile Ads SDK calls; only the reported network differs.
 */
public final class GamRewardedInterstitial extends AdmobRewardedInterstitial {
    public GamRewardedInterstitial(String unitId) {
        super(unitId);
    }

    @Override
    public Network network() {
        return Network.GAM;
    }
}
