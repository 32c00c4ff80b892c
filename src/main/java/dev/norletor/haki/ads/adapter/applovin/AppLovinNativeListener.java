/*
 * Handles a finished native load for AppLovinNative. The base class first reports onLoaded and
 * onImpression. The ad held on the AppLovinNative is then destroyed through this listener's loader
 * and replaced by the new one. Last, the filled MaxNativeAdView is handed to the InlineListener.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.inline.InlineListener;

public final class AppLovinNativeListener extends AppLovinAdListenerBase {

  /**
   * Shared with the AppLovinNative that created this listener; its nativeAd field is read and
   * written here.
   */
  public final AppLovinNative adHolder;
  public final InlineListener callback;
  public final MaxNativeAdLoader loader;
  public final Activity activity;

  public AppLovinNativeListener(
      AppLovinNative appLovinNative,
      InlineListener inlineListener,
      MaxNativeAdLoader loader,
      Activity context) {
    super(inlineListener);
    this.adHolder = appLovinNative;
    this.callback = inlineListener;
    this.loader = loader;
    this.activity = context;
  }

  @Override
  public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView,
      MaxAd nativeAd) {
    GuardUtils.requireNonNullParam(nativeAd, "nativeAd");
    // Runs first, so onLoaded and onImpression come before onAttached.
    super.onNativeAdLoaded(maxNativeAdView, nativeAd);
    AppLovinNative appLovinNative = this.adHolder;
    // Release the previously loaded ad before keeping the new one.
    MaxAd ad = appLovinNative.nativeAd;
    // On the first load nativeAd is null and nothing is destroyed.
    if (ad != null) {
      this.loader.destroy(ad);
    }
    appLovinNative.nativeAd = nativeAd;
    InlineListener inlineListener = this.callback;
    if (inlineListener != null) {
      // With a null callback the ad is still stored, but no view is attached anywhere.
      inlineListener.onAttached(this.activity, maxNativeAdView);
    }
  }
}
