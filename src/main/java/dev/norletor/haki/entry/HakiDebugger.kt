package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import com.skydoves.balloon.Balloon
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.AppPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Debug helper, registered by HakiConfig3 in debug mode: shows which placement, network and unit
 * an ad came from.
 */
object HakiDebugger : AppPlugin {
    val instance: HakiDebugger get() = this

    /** The debug settings dialog; built by the debug tools, null until then. */
    var debugDialog: AppCompatDialog? = null

    /** Null shows the inline popups; only false hides them. */
    var popupInlinePref: Boolean? = null

    /** Pops the ad's info over the ad activity, 500 ms after the ad is shown. */
    fun showFullscreenAd(placement: Placement, fullscreenAd: FullscreenAd, networkSource: String) {
        CoroutineScope(Dispatchers.Main).launch {
            showPopupFullscreenDelayed(this@HakiDebugger, placement, networkSource, fullscreenAd)
        }
    }

    /** The current activity when it is an ad network's fullscreen activity. */
    fun findAdActivity(): Activity? = ActivityTracker.currentActivity
        ?.takeIf { it is AdActivity || it is AppLovinFullscreenActivity }

    /** A balloon showing text; a click copies the text. */
    fun ballonBuilder(activity: Activity, text: String): Balloon.Builder =
        Balloon.Builder(activity)
            .setText(text)
            .setTextColor(Color.WHITE)
            .setBackgroundColor(Color.BLACK)
            .setPadding(8)
            .setOnBalloonClickListener(BalloonClickListener(activity, text))

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
