package gam;

import dev.norletor.haki.ads.adapter.admob.AppOpenAdapter;
import dev.norletor.haki.ads.base.Network;

/**
 * Google Ad Manager twin of AppOpenAdapter, used for unit ids that end with "/". Ad Manager units load
 * through the same Mobile Ads SDK calls; only the reported network differs.
 */
public final class GamAppOpen extends AppOpenAdapter {
    public GamAppOpen(String unitId) {
        super(unitId);
    }

    @Override
    public Network network() {
        return Network.GAM;
    }
}
