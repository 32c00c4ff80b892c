/*
 * Builds AdMob banner requests that ask for a collapsible banner by putting the lowercased
 * position name under the collapsible key in an AdMobAdapter extras bundle. Loading is reused from
 * BannerAdapter, which gives this type the adaptive size whatever the layout.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.InlineAdRequest;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import dev.norletor.haki.ads.inline.InlineAdAdapter;

import java.util.Locale;

/**
 * Banner that asks AdMob to collapse from a given side. position is final, so position() returns a
 * new adapter and leaves this one unchanged. Open for its Ad Manager twin.
 */
public class CollapsibleBannerAdapter extends BannerAdapter implements BannerCollapsible {
    public final BannerCollapsible.Position position;
    /**
     * Defaults to the bottom position.
     */
    public CollapsibleBannerAdapter(String adUnitId) {
        this(adUnitId, BannerCollapsible.Position.BOTTOM);
    }

    @Override
    public final AdRequest buildAdRequest(InlineAdAdapter inlineData) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only an explicit false in isCollapsible drops the extras; a null data object or a null
        // flag still yields a collapsible request.
        InlineAdRequest data = inlineData != null ? inlineData.adRequest() : null;
        if (data != null && GuardUtils.areEqual(data.isCollapsible, Boolean.FALSE)) {
            AdRequest build = builder.build();
            GuardUtils.requireNotNullWithName(build, "Builder()\n            .a\u2026   }\n            .build()");
            return build;
        } else {
            Bundle bundle = new Bundle();
            // Example: position BOTTOM becomes "bottom"; Locale.ROOT keeps the lowercasing the
            // same in every device locale.
            String lowerCase = this.position.name().toLowerCase(Locale.ROOT);
            GuardUtils.requireNotNullWithName(lowerCase, "toLowerCase(...)");
            bundle.putString("collapsible", lowerCase);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            AdRequest build2 = builder.build();
            GuardUtils.requireNotNullWithName(build2, "Builder()\n            .a\u2026   }\n            .build()");
            return build2;
        }
    }

    @Override
    public BannerCollapsible position(BannerCollapsible.Position position) {
        GuardUtils.requireNonNullParam(position, "position");
        return new CollapsibleBannerAdapter(this.adUnitId, position);
    }

    @Override
    public final AdType type() {
        return AdType.BANNER_COLLAPSIBLE;
    }

    public CollapsibleBannerAdapter(String adUnitId, BannerCollapsible.Position position) {
        // Calls BannerAdapter's unchecked constructor, then checks both arguments here.
        super(adUnitId, 0);
        this.position = position;
        GuardUtils.requireNonNullParam(adUnitId, "unitId");
        GuardUtils.requireNonNullParam(position, "position");
    }
}
