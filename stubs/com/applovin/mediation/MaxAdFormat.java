// Stand-in for AppLovin MAX's MaxAdFormat: the banner format and its adaptive size, which keeps the
// width (dp) and picks a height proportional to it (50 dp at 320 dp), between 50 and 90 dp.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    private MaxAdFormat() {
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return getAdaptiveSize((int) (metrics.widthPixels / metrics.density), activity);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, Math.max(50, Math.min(90, Math.round(widthDp * 50f / 320f))));
    }
}
