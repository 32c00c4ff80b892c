/*
 * Loads an AdMob banner into a new AdView. load picks an ad size from the inline data's layout,
 * sets the unit id, attaches a BannerAdListener and a PaidEventListener, then starts loading with
 * the request from buildAdRequest. createAdView and buildAdRequest can be overridden, so
 * subclasses can supply another view or request. Results reach the caller only through the
 * InlineListener.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.controlcenter.ios.controlcenter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import app.util2.AppUtilsKt;
import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineLayout;
import dev.norletor.haki.ads.inline.InlineListener;

public class BannerAdapter extends AdMobInlineBase implements BannerAd {
    /**
     * Hook for subclasses; the default is a plain AdView on the given activity.
     */
    public BaseAdView createAdView(Activity context) {
        GuardUtils.requireNonNullParam(context, "context");
        return new AdView(context);
    }

    public AdRequest buildAdRequest(InlineAdAdapter inlineData) {
        AdRequest build = new AdRequest.Builder().build();
        GuardUtils.requireNotNullWithName(build, "Builder().build()");
        return build;
    }

    @Override
    public final void load(Activity context, InlineListener visitor, InlineAdAdapter inlineData) {
        AdSize size;
        InlineLayout layout;
        GuardUtils.requireNonNullParam(context, "context");
        BaseAdView adView = createAdView(context);
        // Missing inline data, or a collapsible banner, always gets the activity's adaptive size,
        // and any layout is ignored.
        if (inlineData == null ||
                type() == AdType.BANNER_COLLAPSIBLE) {
            adView.setAdSize(AppUtilsKt.getAdaptiveBannerSize(context));
        } else {
            // Layout ids map to fixed sizes: sm1 to BANNER, md1 to LARGE_BANNER, big1 and big2 to
            // MEDIUM_RECTANGLE, and any other id to BANNER. A null layout falls back to the
            // adaptive size.
            if ((layout = inlineData.layout()) != null) {
                if (layout.layoutId == R.layout.haki_native_sm1_layout) {
                    AdSize BANNER = AdSize.BANNER;
                    GuardUtils.requireNotNullWithName(BANNER, "BANNER");
                    size = BANNER;
                } else {
                    if (layout.layoutId == R.layout.haki_native_md1_layout) {
                        AdSize LARGE_BANNER = AdSize.LARGE_BANNER;
                        GuardUtils.requireNotNullWithName(LARGE_BANNER, "LARGE_BANNER");
                        size = LARGE_BANNER;
                    } else {
                        if (layout.layoutId == R.layout.haki_native_big2_layout ||
                            layout.layoutId == R.layout.haki_native_big1_layout) {
                            AdSize MEDIUM_RECTANGLE = AdSize.MEDIUM_RECTANGLE;
                            GuardUtils.requireNotNullWithName(MEDIUM_RECTANGLE, "MEDIUM_RECTANGLE");
                            size = MEDIUM_RECTANGLE;
                        } else {
                            AdSize BANNER2 = AdSize.BANNER;
                            GuardUtils.requireNotNullWithName(BANNER2, "BANNER");
                            size = BANNER2;
                        }
                    }
                }
            } else {
                size = AppUtilsKt.getAdaptiveBannerSize(context);
            }
            adView.setAdSize(size);
        }
        // The unit id and listener are set before loadAd, so the request targets this unit and its
        // load event reaches the listener.
        adView.setAdUnitId(adUnitId);
        BannerAdListener adListener = new BannerAdListener(visitor, adView, context);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(new PaidEventListener());
        adView.loadAd(buildAdRequest(inlineData));
    }

    @Override
    public AdType type() {
        return AdType.BANNER;
    }

    public BannerAdapter(String adUnitId) {
        super(adUnitId);
        GuardUtils.requireNonNullParam(adUnitId, "unitId");
    }

    /**
     * Does not check adUnitId for null; CollapsibleBannerAdapter calls this constructor and checks
     * the id itself.
     */
    public BannerAdapter(String adUnitId, int unused) {
        super(adUnitId);
    }
}
