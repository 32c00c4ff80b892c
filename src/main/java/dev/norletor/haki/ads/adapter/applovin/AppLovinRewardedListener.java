/*
 * Reports the result of loading a MaxRewardedAd to a callback. On success it passes a LoadedAd
 * holding the rewarded ad and the serving network's name. On failure it passes an AdLoadError
 * wrapping the MaxError. Display, click, hide, display-failure, reward and video events are not
 * forwarded; at most they check their argument for null.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import kotlin.jvm.functions.Function1;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.LoadedAd;

public final class AppLovinRewardedListener implements MaxRewardedAdListener {

  /**
   * Raw Function1, invoked once per load outcome with either a LoadedAd or an AdLoadError.
   */
  public final Function1 callback;
  /**
   * The ad whose load this listener reports; it is the object handed to the callback on success.
   */
  public final MaxRewardedAd rewardedAd;

  public AppLovinRewardedListener(Function1 function,
      MaxRewardedAd ad) {
    this.callback = function;
    this.rewardedAd = ad;

  }

  @Override
  public final void onAdLoadFailed(String unused, MaxError error) {
    // The unit id argument is neither checked nor used; only the error is wrapped.
    GuardUtils.requireNonNullParam(error, "error");
    AdLoadError adLoadError = new AdLoadError(error);
    callback.invoke(adLoadError);

  }

  @Override
  public final void onAdLoaded(MaxAd maxAd) {
    GuardUtils.requireNonNullParam(maxAd, "maxAd");
    // The callback gets the MaxRewardedAd itself; the MaxAd only contributes the network name.
    LoadedAd param = new LoadedAd(rewardedAd, maxAd.getNetworkName());
    callback.invoke(param);
  }

  @Override
  public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
  }

  @Override
  public final void onAdClicked(MaxAd ad) {
    GuardUtils.requireNonNullParam(ad, "p0");
  }

  @Override
  public final void onAdDisplayed(MaxAd ad) {
    GuardUtils.requireNonNullParam(ad, "p0");
  }

  @Override
  public final void onAdHidden(MaxAd ad) {
    GuardUtils.requireNonNullParam(ad, "p0");
  }

  @Override
  public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
  }

  @Override
  public final void onRewardedVideoStarted(MaxAd maxAd) {
  }

  @Override
  public final void onRewardedVideoCompleted(MaxAd maxAd) {
  }
}
