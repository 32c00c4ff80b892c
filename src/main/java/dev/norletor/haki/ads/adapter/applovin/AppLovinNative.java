/*
 * Loads AppLovin MAX native ads into a MaxNativeAdView built from a layout resource with fixed
 * view ids. Each load creates its own MaxNativeAdLoader and sets an AppLovinNativeListener, which
 * reports the load, stores the ad in nativeAd and attaches the filled view. A layout from the
 * adapter's InlineLayout takes priority over the default BIG1 template.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.controlcenter.ios.controlcenter.R;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineAdAlias;
import dev.norletor.haki.ads.inline.InlineLayout;
import dev.norletor.haki.ads.inline.InlineListener;
import dev.norletor.haki.ads.inline.NativeTemplate;

public final class AppLovinNative extends AppLovinAdapterBase implements InlineAdAlias {

  /**
   * The BIG1 template layout, fixed at construction and used whenever the adapter gives no layout.
   */
  public final int layoutId;
  /**
   * The most recently loaded ad, or null before the first load; AppLovinNativeListener writes it
   * and destroys the ad it replaces.
   */
  public MaxAd nativeAd;

  @Override
  public final AdType type() {
    return AdType.NATIVE;
  }

  public AppLovinNative(String unitId) {
    super(unitId);
    GuardUtils.requireNonNullParam(unitId, "unitId");
    layoutId = NativeTemplate.BIG1.getLayoutId();
  }

  @Override
  public final void load(Activity activity,
      InlineListener listener,
      InlineAdAdapter adapter) {
    GuardUtils.requireNonNullParam(activity, "context");
    // A new loader on every call; the listener keeps a reference to it.
    MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
    maxNativeAdLoader.setRevenueListener(new PaidEventListener());
    maxNativeAdLoader.setNativeAdListener(
        new AppLovinNativeListener(this, listener, maxNativeAdLoader, activity));

    // Use the adapter's layout when it provides one, else the default template.
    int layoutId;
    // A null adapter or a null layout both fall back to the template; for example, an adapter
    // whose layout() returns null gets BIG1.
    if (adapter != null) {
      InlineLayout layout = adapter.layout();
      if (layout != null) {
        layoutId = layout.layoutId;
      } else {
        layoutId = this.layoutId;
      }
    } else {
      layoutId = this.layoutId;
    }
    // A custom layout is bound with these same view ids, so it is expected to define them.
    MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(layoutId)
        .setTitleTextViewId(R.id.haki_ad_native_headline)
        .setBodyTextViewId(R.id.haki_ad_native_body)
        .setIconImageViewId(R.id.haki_ad_native_icon)
        .setMediaContentViewGroupId(R.id.haki_ad_native_media)
        .setOptionsContentViewGroupId(R.id.haki_ad_native_options_view)
        .setCallToActionButtonId(R.id.haki_ad_native_button)
        .build();
    GuardUtils.requireNotNullWithName(build, "Builder(layoutId)\n      \u2026\n                .build()");
    // The empty view built from the binder is what the SDK fills and returns to onNativeAdLoaded.
    maxNativeAdLoader.loadAd(new MaxNativeAdView(build, activity));
  }
}
