/*
 * When invoked, takes the activity that ActivityTracker reports as current and, only if it is an
 * AdMob AdActivity or an AppLovin full-screen activity, passes its window's root view to
 * HakiPolicyResistant.protect.
 */
package dev.norletor.haki.ads.mixin

import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import ad.Action
import app.util2.isActivityAlive
import dev.norletor.haki.controller.HakiPolicyResistant
import dev.norletor.haki.entry.ActivityTracker

internal object AdShowedAction : Action {
    override fun invoke() {
        // Protects the root view of the current full-screen ad activity while it is alive.
        val adDecorViewRoot = ActivityTracker.currentActivity.takeIf { current ->
            HakiPolicyResistant.run {
                current is AdActivity || current is AppLovinFullscreenActivity
            }
        }
        HakiPolicyResistant.run {
            // The ?. call together with == true skips protect both when the current activity is
            // not an ad activity and when it is no longer alive.
            if (adDecorViewRoot?.isActivityAlive() == true) {
                HakiPolicyResistant.protect(adDecorViewRoot.window.decorView.rootView)
            }
        }

    }
}
