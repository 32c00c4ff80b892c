package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import androidx.appcompat.app.k_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialAd2;
import dev.norletor.haki.ui.dialog.HakiCountdownDialog;
import dev.norletor.haki.ui.dialog.HakiDialog;

import kotlin.jvm.functions.Function1;

/**
 * Rewarded interstitial loaded through the Google Mobile Ads SDK. load2 and show2 put a countdown
 * or loading dialog in front of the base adapter flow.
 */
public class AdmobRewardedInterstitial extends AdMobBaseAdapter
    implements RewardedInterstitialAd2 {

  public AdmobRewardedInterstitial(String unitId) {
    super(unitId, 0);
    GuardUtils.requireNonNullParam(unitId, "unitId");
  }

  // Lets the lazyShow dialog callback reach the superclass implementation.
  public static final void accessSuperLazyShow(
      AdmobRewardedInterstitial adapter,
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1 onLifecycleCompleted) {
    adapter.callSuperLazyShow(activity, lifecycleOwner, listener, delay, onLifecycleCompleted);
  }

  // Lets the show dialog callback reach the superclass implementation.
  public static final void accessSuperShow(
      AdmobRewardedInterstitial adapter,
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1 onLifecycleCompleted) {
    adapter.callSuperShow(activity, lifecycleOwner, listener, expired, onLifecycleCompleted);
  }

  /**
   * Runs the superclass show2 and skips this class's override, so the dialog is not shown a second
   * time.
   */
  private void callSuperLazyShow(
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1 onLifecycleCompleted) {
    super.show2(activity, lifecycleOwner, listener, delay, onLifecycleCompleted);
  }

  /**
   * Runs the superclass load2 and skips this class's override, so the dialog is not shown a second
   * time.
   */
  private void callSuperShow(
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1 onLifecycleCompleted) {
    super.load2(activity, lifecycleOwner, listener, expired, onLifecycleCompleted);
  }

  @Override
  public final void load2(
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1 onLifecycleCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
    // With a lifecycle owner, preloading starts before the countdown dialog so loading overlaps
    // the countdown. The dialog callback receives every argument so it can continue the flow.
    if (lifecycleOwner != null) {
      preload(activity, null);
      new HakiCountdownDialog(
              activity,
              new AdmobRewardedInterstitial$show$1(
                  this, activity, lifecycleOwner, listener, expired, onLifecycleCompleted))
          .show();
    } else {
      // Without an owner, a new loading dialog is passed in the owner's place.
      super.load2(
          activity,
          HakiDialog.createLoadingDialog(activity),
          listener,
          expired,
          onLifecycleCompleted);
    }
  }

  @Override
  public final void show2(
      Activity activity,
      k_2 lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1 onLifecycleCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
    // Same split as load2: the countdown dialog after a preload when an owner is given, otherwise
    // a loading dialog stands in as the owner.
    if (lifecycleOwner != null) {
      preload(activity, null);
      new HakiCountdownDialog(
              activity,
              new AdmobRewardedInterstitial$lazyShow$1(
                  this, activity, lifecycleOwner, listener, delay, onLifecycleCompleted))
          .show();
    } else {
      super.show2(
          activity,
          HakiDialog.createLoadingDialog(activity),
          listener,
          delay,
          onLifecycleCompleted);
    }
  }

  @Override
  public void loadAd(
      Activity activity,
      Function1 onCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
    // A default request with no extra options. The result reaches onCompleted through the load
    // callback.
    AdRequest request = new AdRequest.Builder().build();
    RewardedInterstitialAd.load(
        activity, adUnitId, request, new RewardedInterstitialLoadCallback(0, onCompleted));
  }

  @Override
  public final void showAd(
      Activity activity,
      Object ad,
      FullscreenVisitor listener) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(ad, "ad");
    GuardUtils.requireNonNullParam(listener, "listener");
    // The ad must be the RewardedInterstitialAd produced by loadAd. Any other type throws
    // ClassCastException.
    RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) ad;
    // Callbacks are attached before show so no content, paid or reward event from this showing is
    // missed.
    rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(listener));
    rewardedInterstitialAd.setOnPaidEventListener(new PaidEventListener());
    rewardedInterstitialAd.show(activity, new RewardListener(listener, 1));
  }

  @Override
  public final AdType type() {
    return AdType.REWARDED_INTERSTITIAL;
  }
}
