/*
 * Forwards AppLovin MAX banner and native ad events to an optional InlineListener. A banner load
 * (onAdLoaded) and a native load (onNativeAdLoaded) both report onLoaded followed immediately by
 * onImpression, so the impression is counted at load time, not at display time. Load failures go
 * to onLoadFailed and clicks go to onClicked. Display, display-failure, hide, expand and collapse
 * events are not forwarded. Only the two load callbacks are non-final, so subclasses can extend
 * them to attach views.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdEventListener;
import dev.norletor.haki.ads.base.LoadedAd;
import dev.norletor.haki.ads.inline.InlineListener;

public abstract class AppLovinAdListenerBase extends MaxNativeAdListener
    implements MaxAdViewAdListener {

  /**
   * May be null; every callback tests it before use, so a null listener turns the events into
   * no-ops apart from the parameter checks.
   */
  public final InlineListener listener;

  public AppLovinAdListenerBase(InlineListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
    AdEventListener listener = this.listener;
    if (listener != null) {
      // The second LoadedAd argument, which AppLovinLoadListener fills with the network name, is
      // left null here.
      listener.onLoaded(new LoadedAd(ad, null));
    }
    AdEventListener listener2 = this.listener;
    if (listener2 != null) {
      listener2.onImpression();
    }
  }

  @Override
  public final void onAdLoadFailed(String adUnitId, MaxError error) {
    // The names passed here, "p0" and "p1", are what a failed check reports.
    GuardUtils.requireNonNullParam(adUnitId, "p0");
    GuardUtils.requireNonNullParam(error, "p1");
    AdEventListener listener = this.listener;
    if (listener != null) {
      listener.onLoadFailed(error);
    }
  }

  @Override
  public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
    // Only the error is checked; maxAd may be null, and nothing is forwarded.
    GuardUtils.requireNonNullParam(error, "p1");
  }

  @Override
  public final void onAdDisplayed(MaxAd maxAd) {
    GuardUtils.requireNonNullParam(maxAd, "maxAd");
  }

  @Override
  public final void onAdHidden(MaxAd maxAd) {
    GuardUtils.requireNonNullParam(maxAd, "maxAd");
  }

  @Override
  public final void onAdClicked(MaxAd maxAd) {
    AdEventListener listener = this.listener;
    if (listener != null) {
      listener.onClicked();
    }
  }

  @Override
  public final void onAdExpanded(MaxAd ad) {
  }

  @Override
  public final void onAdCollapsed(MaxAd ad) {
  }

  /**
   * The native-ad counterpart of onAdLoaded, with the same onLoaded-then-onImpression order;
   * AppLovinNativeListener extends it to keep the ad and attach the view.
   */
  @Override
  public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView,
      MaxAd nativeAd) {
    GuardUtils.requireNonNullParam(nativeAd, "nativeAd");
    AdEventListener listener = this.listener;
    if (listener != null) {
      listener.onLoaded(new LoadedAd(nativeAd, null));
    }
    AdEventListener listener2 = this.listener;
    if (listener2 != null) {
      listener2.onImpression();
    }
  }

  @Override
  public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    GuardUtils.requireNonNullParam(adUnitId, "adUnitId");
    GuardUtils.requireNonNullParam(error, "error");
    AdEventListener listener = this.listener;
    if (listener != null) {
      listener.onLoadFailed(error);
    }
  }

  @Override
  public final void onNativeAdClicked(MaxAd nativeAd) {
    GuardUtils.requireNonNullParam(nativeAd, "nativeAd");
    AdEventListener listener = this.listener;
    if (listener != null) {
      listener.onClicked();
    }
  }
}
