/*
 * Maps AppLovin MAX fullscreen and rewarded ad events onto a FullscreenVisitor. AppLovinAppOpen
 * and AppLovinInterstitial attach it at show time. Display reports onImpression and then onShown.
 * Hide reports onDismissed and a display failure reports onShowFailed. Clicks report onClicked and
 * rewards report onRewarded with the SDK's reward object. Video start and completion are ignored,
 * and every callback is a no-op when the visitor is null.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.LoadedAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

public final class AppLovinFullscreenListener implements MaxRewardedAdListener {

  /**
   * May be null; each callback tests it before use.
   */
  public final FullscreenVisitor listener;

  public AppLovinFullscreenListener(FullscreenVisitor listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void onAdLoaded(MaxAd ad) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      listener.onLoaded(new LoadedAd(ad, null));
    }
  }

  @Override
  public final void onAdLoadFailed(String adUnitId, MaxError error) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      // The error is checked only when a visitor exists, so with a null visitor a null error
      // passes silently.
      GuardUtils.requireNonNull(error);
      listener.onLoadFailed(error);
    }
  }

  @Override
  public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      GuardUtils.requireNonNull(error);
      listener.onShowFailed(error);
    }
  }

  @Override
  public final void onAdDisplayed(MaxAd maxAd) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      // The impression is reported before onShown, in the same call.
      listener.onImpression();
    }
    FullscreenVisitor listener2 = this.listener;
    if (listener2 != null) {
      listener2.onShown();
    }
  }

  @Override
  public final void onAdHidden(MaxAd maxAd) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      listener.onDismissed();
    }
  }

  @Override
  public final void onAdClicked(MaxAd maxAd) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      listener.onClicked();
    }
  }

  @Override
  public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    FullscreenVisitor listener = this.listener;
    if (listener != null) {
      // The reward object is passed through unchanged.
      listener.onRewarded(maxReward);
    }
  }

  @Override
  public final void onRewardedVideoStarted(MaxAd maxAd) {
  }

  @Override
  public final void onRewardedVideoCompleted(MaxAd maxAd) {
  }
}
