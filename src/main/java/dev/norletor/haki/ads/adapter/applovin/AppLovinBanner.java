/*
 * Loads an adaptive AppLovin MAX banner and hands the view on once it has loaded. load creates a
 * MaxAdView that fills the parent's width and has the adaptive banner height. It turns on adaptive
 * mode with the width from AppUtilsKt and sets an AppLovinBannerListener, which passes the view to
 * the InlineListener's onAttached. A revenue listener is set before the load starts.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.util4.GuardUtils;
import revenue.PaidEventListener;
import app.util2.AppUtilsKt;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.inline.BannerAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineListener;

public class AppLovinBanner extends AppLovinAdapterBase implements BannerAd {

  public AppLovinBanner(String adUnitId) {
    super(adUnitId);
    GuardUtils.requireNonNullParam(adUnitId, "unitId");
  }

  @Override
  public final void load(Activity activity, InlineListener listener, InlineAdAdapter adapter) {
    // The check reports the name "context", not "activity".
    GuardUtils.requireNonNullParam(activity, "context");
    MaxAdView maxAdView = new MaxAdView(adUnitId, activity);
    // The adaptive banner height comes in dp and is converted to pixels for the layout params.
    int dpToPx = AppLovinSdkUtils.dpToPx(activity,
        MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner takes the full width of its parent
    // at the computed height.
    maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, dpToPx));
    maxAdView.setExtraParameter("adaptive_banner", "true");
    int width = AppUtilsKt.getAdaptiveBannerSize(activity).getWidth();
    // The SDK receives the width as a local extra alongside the adaptive flag.
    maxAdView.setLocalExtraParameter("adaptive_banner_width", width);
    // The computed height is not used.
    maxAdView.getAdFormat().getAdaptiveSize(width, activity).getHeight();
    maxAdView.setListener(new AppLovinBannerListener(
        listener,
        activity,
        maxAdView)
    );
    maxAdView.setRevenueListener(new PaidEventListener());
    // The listeners are set first, so the load result and the onAttached call reach them.
    maxAdView.loadAd();
  }

  @Override
  public final Network network() {
    return Network.APPLOVIN;
  }

  @Override
  public AdType type() {
    return AdType.BANNER;
  }

  // Used by subclasses; skips the unit id check.
  public AppLovinBanner(String adUnitId, int flags) {
    super(adUnitId);
  }
}
