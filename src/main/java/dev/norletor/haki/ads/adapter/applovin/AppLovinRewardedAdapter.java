package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import dev.norletor.haki.ads.adapter.admob.AdMobBaseAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.RewardedFullscreenAd;
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd;

import kotlin.jvm.functions.Function1;

import revenue.PaidEventListener;

/**
 * Loads and shows AppLovin MAX rewarded ads; only the unit ID comes from the base adapter. MAX has
 * no separate rewarded interstitial, so this one serves that type as well.
 */
public class AppLovinRewardedAdapter extends AdMobBaseAdapter implements RewardedFullscreenAd, RewardedInterstitialFullscreenAd {
    public AppLovinRewardedAdapter(String unitId) {
        super(unitId, 1);
    }

    @Override
    public final void loadAd(Activity activity, Function1 onCompleted) {
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(this.adUnitId, activity);
        // The listener has to be set before loadAd() so that the load result reaches onCompleted.
        rewardedAd.setListener(new AppLovinRewardedListener(onCompleted, rewardedAd));
        rewardedAd.loadAd();
    }

    @Override
    public final void showAd(Activity activity, Object ad, FullscreenVisitor listener) {
        // ad must be the MaxRewardedAd produced by loadAd(); any other type throws
        // ClassCastException.
        MaxRewardedAd rewardedAd = (MaxRewardedAd) ad;
        // This replaces the load listener, so later callbacks go to the fullscreen visitor instead
        // of onCompleted.
        rewardedAd.setListener(new AppLovinFullscreenListener(listener));
        rewardedAd.setRevenueListener(new PaidEventListener());
        rewardedAd.showAd();
    }

    @Override
    public final AdType type() {
        return AdType.REWARDED;
    }
}
