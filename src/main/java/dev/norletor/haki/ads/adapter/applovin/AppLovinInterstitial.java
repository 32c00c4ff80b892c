/*
 * Loads and shows AppLovin MAX interstitials through the fullscreen flow of AdMobBaseAdapter, in
 * the same way as AppLovinAppOpen. loadAd creates a MaxInterstitialAd and sets an
 * AppLovinLoadListener of kind 1 on it, which reports the ad or the error to onCompleted. showAd
 * replaces that listener with an AppLovinFullscreenListener, adds a revenue listener and shows the
 * ad.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.adapter.admob.AdMobBaseAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.InterstitialFullscreenAd;

import kotlin.jvm.functions.Function1;

public final class AppLovinInterstitial extends AdMobBaseAdapter
    implements
    InterstitialFullscreenAd {

  public AppLovinInterstitial(String unitId) {
    // Passes the same second superclass argument as AppLovinAppOpen.
    super(unitId, 1);
    GuardUtils.requireNonNullParam(unitId, "unitId");
  }

  @Override
  public final void loadAd(
      Activity activity,
      Function1 onCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
    MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, activity);
    // Kind 1, like any kind other than 0, selects the interstitial branch, which casts the target
    // to MaxInterstitialAd.
    interstitialAd.setListener(new AppLovinLoadListener(1, interstitialAd, onCompleted));
    interstitialAd.loadAd();
  }

  @Override
  public final void showAd(
      Activity activity,
      Object ad,
      FullscreenVisitor defaultListener) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(ad, "ad");
    GuardUtils.requireNonNullParam(defaultListener, "defaultListener");
    // ad must be a MaxInterstitialAd; any other type throws ClassCastException.
    MaxInterstitialAd interstitialAd = (MaxInterstitialAd) ad;
    // From here on, events for this ad reach the visitor instead of the load callback.
    interstitialAd.setListener(new AppLovinFullscreenListener(defaultListener));
    interstitialAd.setRevenueListener(new PaidEventListener());
    interstitialAd.showAd();
  }

  @Override
  public final AdType type() {
    return AdType.INTERSTITIAL;
  }
}
