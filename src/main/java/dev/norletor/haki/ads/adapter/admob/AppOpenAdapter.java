/*
 * Loads and shows AdMob app-open ads. loadAd sends a plain request for this unit id and reports
 * the result to onCompleted through AppOpenLoadCallback. showAd then expects the AppOpenAd carried
 * by a successful load, since any other object fails the cast. It attaches FullScreenCallback and
 * a PaidEventListener and shows the ad on the activity.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.util4.GuardUtils;
import revenue.PaidEventListener;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.AppOpenFullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

import kotlin.jvm.functions.Function1;

public class AppOpenAdapter extends AdMobBaseAdapter implements AppOpenFullscreenAd {
    public AppOpenAdapter(String unitId) {
        // Network id 0 makes network() report ADMOB.
        super(unitId, 0);
    }

    @Override
    public final void loadAd(Activity activity, Function1 onCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onCompleted, "onCompleted");
        AdRequest request = new AdRequest.Builder().build();
        AppOpenLoadCallback callback = new AppOpenLoadCallback(onCompleted);
        // 1 = portrait orientation
        AppOpenAd.load(activity, adUnitId, request, 1, callback);
    }

    @Override
    public final void showAd(Activity activity, Object ad, FullscreenVisitor listener) {
        AppOpenAd ad2 = (AppOpenAd) ad;
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(ad2, "ad");
        GuardUtils.requireNonNullParam(listener, "listener");
        // Callbacks are attached before show() so that the shown and impression events reach the
        // listener.
        ad2.setFullScreenContentCallback(new FullScreenCallback(listener));
        ad2.setOnPaidEventListener(new PaidEventListener());
        ad2.show(activity);
    }

    @Override
    public final AdType type() {
        return AdType.APP_OPEN;
    }
}
