/*
 * Loads and shows AdMob rewarded ads. loadAd reports the result to onCompleted through
 * RewardedLoadCallback with kind 0. showAd casts the object to RewardedAd and attaches
 * FullScreenCallback and a PaidEventListener. It then shows the ad with a RewardListener, so the
 * earned reward also reaches the same visitor.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.RewardedFullscreenAd;

import kotlin.jvm.functions.Function1;

public class RewardedAdapter extends AdMobBaseAdapter implements RewardedFullscreenAd {
    public RewardedAdapter(String str) {
        super(str, 0);
        GuardUtils.requireNonNullParam(str, "unitId");
    }

    @Override
    public void loadAd(Activity activity, Function1 onCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
        AdRequest request = new AdRequest.Builder().build();
        RewardedLoadCallback callback = new RewardedLoadCallback(0, onCompleted);
        RewardedAd.load(activity, adUnitId, request, callback);
    }

    @Override
    public final void showAd(Activity activity, Object ad, FullscreenVisitor listener) {
        RewardedAd ad2 = (RewardedAd) ad;
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(ad2, "ad");
        GuardUtils.requireNonNullParam(listener, "listener");
        ad2.setFullScreenContentCallback(new FullScreenCallback(listener));
        ad2.setOnPaidEventListener(new PaidEventListener());
        // One listener gets both the reward and the full-screen events, so a visitor sees
        // onRewarded alongside shown, dismissed and the other events of a showing.
        ad2.show(activity, new RewardListener(listener, 0));
    }

    @Override
    public final AdType type() {
        return AdType.REWARDED;
    }
}
