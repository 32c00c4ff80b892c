package dev.norletor.controlcenter.haki

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import ads.showFullscreenAd
import com.controlcenter.ios.controlcenter.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.screens.Main
import dev.norletor.controlcenter.screens.destination
import dev.norletor.controlcenter.screens.openHome
import dev.norletor.controlcenter.runApp
import dev.norletor.controlcenter.waitUntil
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.base.AdResultFailure
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdResultSuccess
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.fullscreen.FullscreenCooldown
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H4-H6: placements' fullscreen and inline ads, and the app-open ad on return. */
@RunWith(FreshStartRunner::class)
class HakiAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun interstitialCooldownSwitchedOffAndInline() {
        val main = openHome()
        val activity = main.get()
        // the placement's Remote Config default: time-based, 60 s apart (the code asks for instant)
        val id = "hakiTest_Interstitial"
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } +
            (id to """{"id":"$id","adType":"INTERSTITIAL","fullscreen":{"showMode":"TIMEBASE","timebase":60000}}"""))
        var result: AdResult? = null
        fun show(placement: String = id, enable: Boolean = true) {
            result = null
            HakiCore.createPlacement(placement, enable).interstitial(mode = ShowMode.INSTANT).showFullscreenAd(activity) { result = it }
        }

        FullscreenCooldown.lastShownAt = 0 // no interstitial shown yet
        show()
        assertNull(result)
        runApp(main) { result == null } // its placeholder opens and is closed with Back
        assertTrue(result is AdResultSuccess && FullscreenCooldown.lastShownAt > 0)
        // as 40 s later: past the default 30 s, not past the placement's 60 s
        FullscreenCooldown.lastShownAt -= 40_000
        show()
        assertTrue(result is AdResultFailure)

        // a placement switched off answers at once
        FullscreenCooldown.lastShownAt = 0
        show("hakiTest_Off", enable = false)
        assertTrue(result is AdResultFailure)
        assertNull(shadowOf(app).peekNextStartedActivity())

        // an inline placement's view: its shimmer gives way to the banner once loaded
        val banner = HakiCore.createPlacement("hakiTest_Banner", true).banner().getView(activity) as ShimmerFrameLayout
        activity.findViewById<ViewGroup>(android.R.id.content).addView(banner)
        fun adView(view: View): AdView? = view as? AdView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::adView)
        waitUntil { adView(banner) != null }
        assertFalse(banner.isShimmerVisible)
    }

    @Test
    fun appOpenOnReturnButNotOnTheSplash() {
        val main = launchMain()
        // the splash's interstitial asks for its ad activity; the system holds it back for now
        var interstitial: Intent? = null
        waitUntil { startedAd()?.also { interstitial = it } != null }
        assertEquals(R.id.splashFragment, main.destination)
        leaveAndReturn(main)
        assertNull(startedAd())

        // now it opens and is closed with Back; the splash goes on to the language screen
        main.get().startActivity(interstitial!!)
        runApp(main) { main.destination == R.id.splashFragment }
        assertEquals(R.id.languageFragment, main.destination)
        leaveAndReturn(main)
        assertNotNull(startedAd())
    }

    /** The last ad activity the app started since the last look, if any. */
    private fun startedAd(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .lastOrNull { it.component?.className == AdActivity::class.java.name }

    /** The user leaves the app (home button) and comes back. */
    private fun leaveAndReturn(main: Main) {
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
