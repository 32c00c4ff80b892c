package gam;

import dev.norletor.haki.ads.adapter.admob.BannerAdapter;
import dev.norletor.haki.ads.base.Network;

/**
 * Google Ad Manager twin of BannerAdapter, used for unit ids that end with "/". Ad Manager units load
 * through the same Mobile Ads SDK calls; only the reported network differs.
 */
public final class GamBanner extends BannerAdapter {
    public GamBanner(String unitId) {
        super(unitId);
    }

    @Override
    public Network network() {
        return Network.GAM;
    }
}
