package dev.norletor.controlcenter.haki

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import com.controlcenter.ios.controlcenter.R
import app.util.HakiUtils
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.runApp
import dev.norletor.controlcenter.screens.destination
import dev.norletor.controlcenter.waitUntil
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.fullscreen.FullscreenCooldown
import dev.norletor.haki.entry.ActivityTracker
import dev.norletor.haki.entry.HakiEntry
import dev.norletor.haki.plugin.HakiLogTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import timber.log.Timber

/** H1-H3: the app's start runs Haki with its plugins, the Remote Config mirror, consent and the ad SDK init. */
@RunWith(FreshStartRunner::class)
class HakiStartTest {

    @Test
    fun startPluginsRemoteConfigInternetCheckAndConsent() {
        val app = RuntimeEnvironment.getApplication()
        // a device with no network
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // androidx.startup started Haki with the application
        assertSame(app, HakiCore.application)
        assertTrue(HakiUtils.enabled)
        assertTrue(Timber.forest().any { it is HakiLogTree })

        // the plugins get MainActivity's callbacks: tracker, notification permission, internet check
        val main = launchMain()
        assertSame(main.get(), ActivityTracker.currentActivity)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main.get()).lastRequestedPermission.requestedPermissions)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        val keepUsing = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Keep Using", keepUsing.text)
        keepUsing.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing || main.get().isFinishing)

        // a default the code gives: read through its PrefStateFlow, mirrored into SharedPreferences
        assertEquals(30000L, HakiEntry.fullscreenTimebase.value)
        waitUntil { HakiEntry.prefs.contains("haki_fullscreen_timebase") }
        assertEquals(30000L, HakiEntry.prefs.getLong("haki_fullscreen_timebase", 0))

        // the splash asks for consent, the ad SDK is initialised, then its interstitial shows and
        // the splash goes on
        FullscreenCooldown.lastShownAt = 0
        runApp(main) { main.destination == R.id.splashFragment }
        assertTrue(FullscreenCooldown.lastShownAt > 0)
        assertEquals(R.id.languageFragment, main.destination)
    }
}
