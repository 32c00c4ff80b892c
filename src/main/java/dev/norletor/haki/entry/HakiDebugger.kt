package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.applovin.adview.AppLovinFullscreenActivity
import com.controlcenter.ios.controlcenter.R
import com.google.android.gms.ads.AdActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.Balloon
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.AppPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.TabPagerAdapter

/**
 * Debug helper, registered by HakiDebuggerStarter in debug mode: shows which placement, network and unit
 * an ad came from.
 */
object HakiDebugger : AppPlugin {
    val instance: HakiDebugger get() = this

    /** The debug settings dialog of the resumed activity (when it can host fragments), else null. */
    var debugDialog: AppCompatDialog? = null

    /** The tabs' titles, in TabPagerAdapter's page order. */
    private val tabTitles = listOf("Activate", "Group", "Placement")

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
    override fun onActivityResumed(activity: Activity) {
        if (activity is FragmentActivity && debugDialog?.ownerActivity !== activity) {
            debugDialog = buildDebugDialog(activity)
        }
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (debugDialog?.ownerActivity === activity) debugDialog = null
    }

    /** A full-screen dialog with one tab per debug screen (settings/ fragments, in TabPagerAdapter). */
    private fun buildDebugDialog(activity: FragmentActivity): AppCompatDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.haki_debug_dialog, null)
        val pager = view.findViewById<ViewPager2>(R.id.debugPager)
        pager.adapter = TabPagerAdapter(activity)
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.debugTabs), pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        return AppCompatDialog(activity).apply {
            setOwnerActivity(activity)
            setContentView(view)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
