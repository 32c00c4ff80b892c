/*
 * Forwards AdMob banner failure, impression and click events to an optional InlineListener, and
 * each handler does nothing when the listener is null. Subclasses add onAdLoaded handling, while
 * these three handlers are final.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdEventListener;
import dev.norletor.haki.ads.inline.InlineListener;

public abstract class BannerListenerBase extends AdListener {
    public final InlineListener listener;
    public BannerListenerBase(InlineListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The error check runs before the listener check, so it applies even when no listener is
        // set.
        GuardUtils.requireNonNullParam(adError, "adError");
        AdEventListener c = this.listener;
        if (c != null) {
            c.onLoadFailed(adError);
        }
    }

    @Override
    public final void onAdImpression() {
        AdEventListener event = this.listener;
        if (event != null) {
            event.onImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        AdEventListener clicked = this.listener;
        if (clicked != null) {
            clicked.onClicked();
        }
    }
}
