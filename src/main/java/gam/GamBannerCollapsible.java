package gam;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.adapter.admob.CollapsibleBannerAdapter;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.inline.BannerCollapsible;

/**
 * Google Ad Manager twin of CollapsibleBannerAdapter, used for unit ids that end with "/". Ad
 * Manager units load through the same Mobile Ads SDK calls; only the reported network differs.
 */
public final class GamBannerCollapsible extends CollapsibleBannerAdapter {
    public GamBannerCollapsible(String unitId, BannerCollapsible.Position position) {
        super(unitId, position);
    }

    @Override
    public Network network() {
        return Network.GAM;
    }

    @Override
    public BannerCollapsible position(BannerCollapsible.Position position) {
        GuardUtils.requireNonNullParam(position, "position");
        return new GamBannerCollapsible(this.adUnitId, position);
    }
}
