/*
 * Loads and shows AdMob interstitials the same way as the app-open adapter, but without an
 * orientation argument. loadAd reports to onCompleted through InterstitialLoadCallback. showAd
 * casts the given object to InterstitialAd, attaches FullScreenCallback and a PaidEventListener,
 * then shows the ad on the activity.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.InterstitialFullscreenAd;

import kotlin.jvm.functions.Function1;

public class InterstitialAdapter extends AdMobBaseAdapter implements InterstitialFullscreenAd {
    public InterstitialAdapter(String str) {
        super(str, 0);
        GuardUtils.requireNonNullParam(str, "unitId");
    }

    @Override
    public void loadAd(Activity activity, Function1 onCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
        AdRequest request = new AdRequest.Builder().build();
        InterstitialLoadCallback callback = new InterstitialLoadCallback(onCompleted);
        InterstitialAd.load(activity, adUnitId, request, callback);
    }

    @Override
    public final void showAd(Activity activity, Object ad, FullscreenVisitor listener) {
        // The cast comes before the null checks: a non-interstitial object throws
        // ClassCastException, while null passes the cast and reaches the check.
        InterstitialAd ad2 = (InterstitialAd) ad;
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(ad2, "ad");
        GuardUtils.requireNonNullParam(listener, "listener");
        ad2.setFullScreenContentCallback(new FullScreenCallback(listener));
        ad2.setOnPaidEventListener(new PaidEventListener());
        ad2.show(activity);
    }

    @Override
    public final AdType type() {
        return AdType.INTERSTITIAL;
    }
}
