// Stand-in for AppLovin MAX's AppLovinFullscreenActivity: the activity a MAX fullscreen ad is shown
// in. It is the Google Mobile Ads stand-in's placeholder (a solid colour, "Ad" and a "Close" button;
// closing it, by button or back, runs the ad's close callback and finishes) in another colour.
package com.applovin.adview;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;

public class AppLovinFullscreenActivity extends AdActivity {
    /** Starts the placeholder; onShown runs when it is displayed, onClosed when it is closed. */
    public static void show(Context context, Runnable onShown, Runnable onClosed) {
        start(context, AppLovinFullscreenActivity.class, onShown, onClosed);
    }

    @Override
    protected int placeholderColor() {
        return 0xFF1E6B3A;
    }
}
