/*
 * Loads and shows AppLovin MAX app-open ads through the fullscreen flow of AdMobBaseAdapter.
 * loadAd creates a MaxAppOpenAd and sets an AppLovinLoadListener on it, which reports the loaded
 * ad or the error to onCompleted. showAd replaces that listener with an
 * AppLovinFullscreenListener, adds a revenue listener and shows the ad.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAppOpenAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.adapter.admob.AdMobBaseAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.AppOpenFullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

import kotlin.jvm.functions.Function1;

public final class AppLovinAppOpen extends AdMobBaseAdapter
    implements AppOpenFullscreenAd {

  public AppLovinAppOpen(String unitId) {
    super(unitId, 1);
    GuardUtils.requireNonNullParam(unitId, "unitId");
  }

  @Override
  public final void loadAd(
      Activity activity,
      Function1 onCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
    // Each load creates a new MaxAppOpenAd; AppLovinLoadListener wraps this same object in its
    // LoadedAd on success.
    MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, activity);
    // Kind 0 selects the app-open branch of AppLovinLoadListener, which casts the target to
    // MaxAppOpenAd.
    appOpenAd.setListener(new AppLovinLoadListener(0, appOpenAd, onCompleted));
    appOpenAd.loadAd();
  }

  @Override
  public final void showAd(
      Activity activity,
      Object ad,
      FullscreenVisitor listener) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(ad, "ad");
    GuardUtils.requireNonNullParam(listener, "listener");
    // ad must be a MaxAppOpenAd; any other type throws ClassCastException.
    MaxAppOpenAd appOpenAd = (MaxAppOpenAd) ad;
    // Replacing the load listener means every later event for this ad reaches the visitor instead
    // of onCompleted.
    appOpenAd.setListener(new AppLovinFullscreenListener(listener));
    appOpenAd.setRevenueListener(new PaidEventListener());
    appOpenAd.showAd();
  }

  @Override
  public final AdType type() {
    return AdType.APP_OPEN;
  }
}
