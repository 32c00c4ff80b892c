/*
 * Reports the outcome of one AppLovin MAX app-open or interstitial load to a callback. On success
 * the callback gets a LoadedAd holding the target ad object and the serving network's name; on
 * failure it gets an AdLoadError wrapping the MaxError. kind chooses how the target is cast. The
 * display, hide and click events only check their argument, and showAd replaces this listener
 * before the ad is shown.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.LoadedAd;

import kotlin.jvm.functions.Function1;

public final class AppLovinLoadListener implements MaxAdListener {

  // 0 for an app-open ad, anything else for an interstitial ad.
  public final int kind;
  /**
   * Raw Function1, invoked with either a LoadedAd or an AdLoadError.
   */
  public final Function1 callback;
  /**
   * Must match kind: a MaxAppOpenAd for 0 and a MaxInterstitialAd otherwise, or the cast in
   * onAdLoaded throws ClassCastException.
   */
  public final Object target;

  public AppLovinLoadListener(int kind, Object target, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
    this.target = target;
  }

  @Override
  public final void onAdLoaded(MaxAd ad) {
    switch (kind) {
      case 0:
        GuardUtils.requireNonNullParam(ad, "maxAd");
        // The callback receives the SDK ad object that was loaded, not the MaxAd; the MaxAd only
        // supplies the network name.
        callback.invoke(new LoadedAd((MaxAppOpenAd) target, ad.getNetworkName()));
        break;
      default:
        GuardUtils.requireNonNullParam(ad, "maxAd");
        callback.invoke(new LoadedAd((MaxInterstitialAd) target, ad.getNetworkName()));
        break;
    }
  }

  @Override
  public final void onAdLoadFailed(String errorMsg, MaxError error) {
    // The two branches differ only in that the interstitial branch also requires errorMsg to be
    // non-null.
    switch (kind) {
      case 0:
        GuardUtils.requireNonNullParam(error, "error");
        callback.invoke(new AdLoadError(error));
        break;

      default:
        GuardUtils.requireNonNullParam(errorMsg, "errorMsg");
        GuardUtils.requireNonNullParam(error, "error");
        callback.invoke(new AdLoadError(error));
        break;
    }
  }

  /**
   * No event is forwarded; each branch only checks that ad is not null.
   */
  @Override
  public final void onAdDisplayed(MaxAd ad) {
    switch (this.kind) {
      case 0:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;

      default:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;
    }
  }

  @Override
  public final void onAdHidden(MaxAd ad) {
    switch (this.kind) {
      case 0:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;

      default:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;
    }
  }

  @Override
  public final void onAdClicked(MaxAd ad) {
    switch (this.kind) {
      case 0:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;

      default:
        GuardUtils.requireNonNullParam(ad, "p0");
        break;
    }
  }

  @Override
  public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
  }
}
