/*
 * Adapts a Google Mobile Ads rewarded interstitial to the fullscreen adapter flow of
 * AdMobBaseAdapter. loadAd requests the ad and reports back through a
 * RewardedInterstitialLoadCallback. showAd wires full-screen, paid-event and reward listeners onto
 * the loaded ad and then shows it. When show or lazyShow gets a lifecycle owner, it starts a
 * preload and opens a countdown dialog whose callback object holds every argument. Without an
 * owner, it calls the superclass version at once, with a new loading dialog as the owner. The
 * static accessSuper methods expose the superclass versions of show and lazyShow to code outside
 * this class.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd;
import dev.norletor.haki.ui.dialog.HakiCountdownDialog;
import dev.norletor.haki.ui.dialog.HakiDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rewarded interstitial loaded through the Google Mobile Ads SDK. show and lazyShow put a countdown
 * or loading dialog in front of the base adapter flow.
 */
public class AdmobRewardedInterstitial extends AdMobBaseAdapter
    implements RewardedInterstitialFullscreenAd {

  public AdmobRewardedInterstitial(String unitId) {
    // The unit id reaches the superclass before its null check, because a Java constructor must
    // call super first.
    super(unitId, 0);
    GuardUtils.requireNonNullParam(unitId, "unitId");
  }

  // Lets the lazyShow dialog callback reach the superclass implementation.
  public static final void accessSuperLazyShow(
      AdmobRewardedInterstitial adapter,
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    // A static method cannot use super, so it delegates to a private instance method that can.
    adapter.callSuperLazyShow(activity, lifecycleOwner, listener, delay, onLifecycleCompleted);
  }

  // Lets the show dialog callback reach the superclass implementation.
  public static final void accessSuperShow(
      AdmobRewardedInterstitial adapter,
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    adapter.callSuperShow(activity, lifecycleOwner, listener, expired, onLifecycleCompleted);
  }

  /**
   * Runs the superclass lazyShow and skips this class's override, so the dialog is not shown a second
   * time.
   */
  private void callSuperLazyShow(
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    super.lazyShow(activity, lifecycleOwner, listener, delay, onLifecycleCompleted);
  }

  /**
   * Runs the superclass show and skips this class's override, so the dialog is not shown a second
   * time.
   */
  private void callSuperShow(
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    super.show(activity, lifecycleOwner, listener, expired, onLifecycleCompleted);
  }

  /**
   * Only activity and onLifecycleCompleted are checked; lifecycleOwner, listener and expired may
   * be null, and a null lifecycleOwner selects the loading-dialog path.
   */
  @Override
  public final void show(
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long expired,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
    if (lifecycleOwner != null) {
      // The preload starts before the countdown dialog appears. The dialog gets the invoke method
      // of an AdmobRewardedInterstitialShow built from all the show arguments.
      preload(activity, null);
      new HakiCountdownDialog(
              activity,
              new AdmobRewardedInterstitialShow(
                  this, activity, lifecycleOwner, listener, expired, onLifecycleCompleted)::invoke)
          .show();
    } else {
      // With no owner, nothing is preloaded and no countdown runs; a freshly created loading
      // dialog takes the owner's place in the superclass show.
      super.show(
          activity,
          HakiDialog.createLoadingDialog(activity),
          listener,
          expired,
          onLifecycleCompleted);
    }
  }

  /**
   * The same flow as show, except that delay is passed where show passes expired, and the callback
   * object and superclass method are the lazy variants.
   */
  @Override
  public final void lazyShow(
      Activity activity,
      AppCompatDialog lifecycleOwner,
      FullscreenVisitor listener,
      Long delay,
      Function1<? super AdResult, Unit> onLifecycleCompleted) {
    GuardUtils.requireNonNullParam(activity, "activity");
    GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
    // Same split as show: the countdown dialog after a preload when an owner is given, otherwise
    // a loading dialog stands in as the owner.
    if (lifecycleOwner != null) {
      preload(activity, null);
      new HakiCountdownDialog(
              activity,
              new AdmobRewardedInterstitialLazyShow(
                  this, activity, lifecycleOwner, listener, delay, onLifecycleCompleted)::invoke)
          .show();
    } else {
      super.lazyShow(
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
    // A default request with no extras or targeting; the outcome goes to onCompleted through the
    // load callback.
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
    // ad must be a RewardedInterstitialAd; any other type throws ClassCastException here.
    RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) ad;
    // Both listeners are attached before show so that callbacks from the display itself reach
    // them.
    rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(listener));
    rewardedInterstitialAd.setOnPaidEventListener(new PaidEventListener());
    // A reward earned during this showing is reported through a RewardListener built on the same
    // visitor.
    rewardedInterstitialAd.show(activity, new RewardListener(listener, 1));
  }

  @Override
  public final AdType type() {
    return AdType.REWARDED_INTERSTITIAL;
  }
}
