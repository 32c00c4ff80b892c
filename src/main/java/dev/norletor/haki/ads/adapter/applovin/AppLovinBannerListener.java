/*
 * Adds view attachment to banner load events. After the base class has reported onLoaded and
 * onImpression, the MaxAdView is handed to the InlineListener together with its activity.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

import dev.norletor.haki.ads.inline.InlineListener;

public final class AppLovinBannerListener extends AppLovinAdListenerBase {

  public final InlineListener callback;
  public final Activity activity;
  public final MaxAdView adView;

  public AppLovinBannerListener(InlineListener inlineListener, Activity context, MaxAdView view) {
    super(inlineListener);
    // The same listener the base class stores in its own field.
    this.callback = inlineListener;
    this.activity = context;
    this.adView = view;
  }

  @Override
  public final void onAdLoaded(MaxAd maxAd) {
    // super runs first, so onLoaded and onImpression precede onAttached.
    super.onAdLoaded(maxAd);
    if (this.callback != null) {
      this.callback.onAttached(this.activity, this.adView);
    }
  }
}
