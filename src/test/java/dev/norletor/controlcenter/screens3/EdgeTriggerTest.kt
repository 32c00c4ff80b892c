/*
 * Robolectric tests of the edge-trigger settings screen. The first opens it from home, sets the
 * size bar and the left edge, and checks that each change is saved to shared preferences,
 * broadcast as a preview, kept in the EdgeTriggerDraft JSON and sent to the service with start
 * code 10. Apply then shows an interstitial, which is closed with Back, and returns home with the
 * trigger stored and an Applied toast shown. The second moves two bars away from the defaults and
 * checks that reset restores both the bars and the draft.
 */
package dev.norletor.controlcenter.screens3

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import android.widget.SeekBar
import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.framework.presentation.edgetrigger.EdgeTriggerFragment
import dev.norletor.controlcenter.framework.presentation.home.HomeFragment
import dev.norletor.controlcenter.launchMainSeeded
import dev.norletor.controlcenter.runApp
import dev.norletor.controlcenter.screens.destination
import dev.norletor.controlcenter.screens.openHome
import dev.norletor.controlcenter.screens.tap
import dev.norletor.controlcenter.screens.view
import dev.norletor.controlcenter.screens2.screen
import dev.norletor.haki.ads.fullscreen.FullscreenCooldown
import dev.norletor.controlcenter.singletonComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The edge handle's size, thickness, opacity, colour and edge; reset and apply. */
@RunWith(AppTestRunner::class)
class EdgeTriggerTest {
    /**
     * The app's shared preferences file, reread on each access.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0)

    /** A finger put down on the bar at fraction of its width and lifted. */
    private fun touch(bar: SeekBar, fraction: Float) {
        val now = SystemClock.uptimeMillis()
        // Maps fraction onto the track between the paddings: a 200 px bar with 10 px padding each
        // side puts 0.75 at 10 + 0.75 * 180 = 145 px.
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        // Lifted 50 ms later at the same point, so the touch is a tap with no drag and the bar
        // jumps straight to the touched value.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        settle()
    }

    @Test
    fun fromHomeSizeAndLeftEdgeThenApply() {
        HomeFragment.showAppliedToast = false
        val main = openHome()
        tap(main.view(R.id.clEdge))
        runApp(main) { main.destination == R.id.homeFragment }
        val fragment = main.screen<EdgeTriggerFragment>()
        serviceCommands()
        val bar = fragment.binding.vcSize
        touch(bar, 0.75f)
        // A touch at 0.75 gives progress 75, so the bar runs from 0 to 100.
        assertEquals(75, bar.progress)
        val width = fragment.resources.displayMetrics.widthPixels
        // Stored width is a base of width/25 plus progress percent of 45% of the screen width, all
        // in integer division: for 1080 px that is 43 + 75 * 486 / 100 = 43 + 364 = 407.
        assertEquals(width / 25 + 75 * (width * 45 / 100) / 100, prefs.getInt("width_notification", -1))
        // Exactly one service start with code 10 follows a size change.
        assertEquals(listOf(10), serviceCommands())

        fragment.binding.layoutPosition.llPositionLeft.performClick()
        settle()
        // The left edge is stored as orientation_view 3.
        assertEquals(3, prefs.getInt("orientation_view", -1))
        assertEquals(listOf(10), serviceCommands())
        val broadcasts = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertTrue("intent_update_edge_trigger_temp" in broadcasts)
        // Before Apply, the choice lives only in the draft, which already holds the left position.
        assertEquals(EdgeTrigger.LEFT_POSITION, Gson().fromJson(singletonComponent().prefUtil().prefs.getString("EdgeTriggerDraft", null), EdgeTrigger::class.java).position)

        // Apply: the interstitial is shown and closed with Back, then home shows "Applied". Robolectric
        // moves the clock on by a frame for each frame an animation asks for, so one idle after the
        // return would run home's ad shimmer (an endless animator, which Robolectric stops after two
        // 1000 ms rounds) and the toast's 2000 ms removal with it; with frames paused the clock moves
        // only as the user waits.
        ShadowChoreographer.setPaused(true)
        // Resets the cooldown so an interstitial may show; the later check that lastShownAt is
        // above 0 proves that it did.
        FullscreenCooldown.lastShownAt = 0
        tap(fragment.binding.tvApply)
        runApp(main) { main.destination == R.id.edgeTriggerFragment }
        assertTrue(FullscreenCooldown.lastShownAt > 0)
        assertEquals(R.id.homeFragment, main.destination)
        val stored = singletonComponent().prefUtil().getEdgeTrigger()
        // The applied trigger stores size as the bar's fraction, 0.75, while width_notification
        // above holds pixels.
        assertEquals(0.75f, stored.size)
        assertEquals(EdgeTrigger.LEFT_POSITION, stored.position)
        // Lets the Applied toast be added to home's groupDialog.
        settle()
        val toast = main.view<ViewGroup>(R.id.groupDialog).getChildAt(0).findViewById<TextView>(R.id.tvContentToast)
        assertEquals(main.get().getString(R.string.applied), toast.text.toString())
    }

    @Test
    fun resetRestoresTheDefaults() {
        val main = launchMainSeeded()
        // Navigates straight to the screen without going through home.
        val fragment = main.get().open(R.id.edgeTriggerFragment) as EdgeTriggerFragment
        // Moves size and opacity away from their defaults first, so the reset has something to
        // undo.
        touch(fragment.binding.vcSize, 0.1f)
        touch(fragment.binding.vcOpacity, 0.9f)
        fragment.binding.tvReset.performClick()
        settle()
        val defaults = singletonComponent().prefUtil().getDefaultEdgeTrigger()
        with(fragment.binding) {
            // Reset puts size, thickness and opacity back at 40, 50 and 50.
            assertEquals(listOf(40, 50, 50), listOf(vcSize.progress, vcThickness.progress, vcOpacity.progress))
            assertEquals(defaults.positionColor, vcColor.position)
        }
        val draft = Gson().fromJson(singletonComponent().prefUtil().prefs.getString("EdgeTriggerDraft", null), EdgeTrigger::class.java)
        // Reset also writes the default trigger into the draft, not only into the bars.
        assertEquals(defaults, draft)
    }
}
