/*
 * Drives MainActivity through its first start and checks what the splash seeds: seven built-in
 * tiles at indexes 0–6, the isFirstLogin flag, and the edge-trigger default, current and draft
 * values. A second launch over the seeded database must add no more built-in tiles. A permission
 * intent must end on the permission screen with intentType back to 0. waitUntil polls for a
 * condition, and runApp keeps the app running while the splash is the current screen.
 */
package dev.norletor.controlcenter

import android.content.Intent
import com.controlcenter.ios.controlcenter.R
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.framework.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The app starts on the splash, which on the first run seeds the tiles and edge-trigger defaults. */
@RunWith(AppTestRunner::class)
class SplashTest {

    @Test
    fun firstRunShowsSplashAndSeedsDefaults() {
        // the launcher activity opens on the splash (while only created, before it can route on)
        val main = Robolectric.buildActivity(MainActivity::class.java).create()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        main.start().postCreate(null).resume().visible()
        // Seeding runs asynchronously, so the test waits until seven rows carry the default
        // package.
        waitUntil { storedTiles().count { it.packageName == AppControl.PACKET_DEFAULT } == 7 }
        // the built-in tiles (the sync that follows adds the installed apps, this one included)
        val tiles = storedTiles().filter { it.isTypeDefault == AppControl.IS_DEFAULT }.sortedBy { it.index }
        // Sorted by index, the built-in ids come in this fixed order.
        assertEquals(listOf("flash", "stopwatch", "calculator", "camera", "low_power", "recorder", "setting"), tiles.map { it.idStringName })
        assertEquals((0..6).toList(), tiles.map { it.index })
        assertTrue(tiles.all { it.isShow && it.packageName == AppControl.PACKET_DEFAULT })

        val prefs = singletonComponent().prefUtil()
        // A missing flag reads as true, so false shows that the splash wrote it.
        assertFalse(prefs.prefs.getBoolean("isFirstLogin", true))
        // The same value is checked three ways: the default, the current trigger, and the draft
        // stored as JSON under EdgeTriggerDraft.
        val expected = EdgeTrigger(1, 3, 0.4f, 0.5f, 0xFF7C49FC.toInt(), 0.78f, 0.5f)
        assertEquals(expected, prefs.getDefaultEdgeTrigger())
        assertEquals(expected, prefs.getEdgeTrigger())
        assertEquals(expected, Gson().fromJson(prefs.prefs.getString("EdgeTriggerDraft", null), EdgeTrigger::class.java))
    }

    @Test
    fun laterRunDoesNotSeedAgain() {
        // The first, seeded activity is torn down completely before the second launch.
        launchMainSeeded().pause().stop().destroy()
        val main = launchMain()
        runApp(main) { main.get().getNavController().currentDestination?.id == R.id.splashFragment }
        // The count is still seven, so the second start added no built-in tiles.
        assertEquals(7, storedTiles().count { it.isTypeDefault == AppControl.IS_DEFAULT })
    }

    @Test
    fun afterTheInterstitialThePermissionIntentOpensThePermissionScreen() {
        val main = launchMain(Intent().putExtra("permission", "permission"))
        runApp(main) { main.get().getNavController().currentDestination?.id == R.id.splashFragment }
        assertEquals(R.id.permissionFragment, main.get().getNavController().currentDestination?.id)
        // After navigating, the permission request is consumed, so intentType is back to 0.
        assertEquals(0, MainActivity.intentType)
    }
}
