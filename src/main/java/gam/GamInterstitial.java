package gam;

import dev.norletor.haki.ads.adapter.admob.InterstitialAdapter;
import dev.norletor.haki.ads.base.Network;

/**
 * Google Ad Manager twin of InterstitialAdapter, used for unit ids that end with "/". Ad Manager units load
 * through the same Mobile Ads SDK calls; only the reported network differs.
 */
public final class GamInterstitial extends InterstitialAdapter {
    public GamInterstitial(String unitId) {
        super(unitId);
    }

    @Override
    public Network network() {
        return Network.GAM;
    }
}
