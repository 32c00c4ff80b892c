package dev.norletor.controlcenter.screens3

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.framework.presentation.edgetrigger.EdgeTriggerFragment
import dev.norletor.controlcenter.framework.presentation.home.HomeFragment
import dev.norletor.controlcenter.launchMainSeeded
import dev.norletor.controlcenter.singletonComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the edge handle's size, thickness, opacity, colour and edge; reset and apply. */
@RunWith(AppTestRunner::class)
class EdgeTriggerTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0)

    /** A finger put down on the bar at fraction of its width and lifted. */
    private fun touch(bar: SeekBar, fraction: Float) {
        val now = SystemClock.uptimeMillis()
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        settle()
    }

    @Test
    fun sizeAndLeftEdgeThenApply() {
        HomeFragment.showAppliedToast = false
        val main = launchMainSeeded()
        val fragment = main.get().open(R.id.edgeTriggerFragment) as EdgeTriggerFragment
        serviceCommands()
        val bar = fragment.binding.vcSize
        touch(bar, 0.75f)
        assertEquals(75, bar.progress)
        val width = fragment.resources.displayMetrics.widthPixels
        assertEquals(width / 25 + 75 * (width * 45 / 100) / 100, prefs.getInt("width_notification", -1))
        assertEquals(listOf(10), serviceCommands())

        fragment.binding.layoutPosition.llPositionLeft.performClick()
        settle()
        assertEquals(3, prefs.getInt("orientation_view", -1))
        assertEquals(listOf(10), serviceCommands())
        val broadcasts = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertTrue("intent_update_edge_trigger_temp" in broadcasts)
        assertEquals(EdgeTrigger.LEFT_POSITION, Gson().fromJson(singletonComponent().prefUtil().prefs.getString("EdgeTriggerDraft", null), EdgeTrigger::class.java).position)

        fragment.binding.tvApply.performClick()
        closeAds(main) { !HomeFragment.showAppliedToast }
        val stored = singletonComponent().prefUtil().getEdgeTrigger()
        assertEquals(0.75f, stored.size)
        assertEquals(EdgeTrigger.LEFT_POSITION, stored.position)
        assertTrue(main.get().getNavController().currentDestination?.id != R.id.edgeTriggerFragment)
    }

    @Test
    fun resetRestoresTheDefaults() {
        val main = launchMainSeeded()
        val fragment = main.get().open(R.id.edgeTriggerFragment) as EdgeTriggerFragment
        touch(fragment.binding.vcSize, 0.1f)
        touch(fragment.binding.vcOpacity, 0.9f)
        fragment.binding.tvReset.performClick()
        settle()
        val defaults = singletonComponent().prefUtil().getDefaultEdgeTrigger()
        with(fragment.binding) {
            assertEquals(listOf(40, 50, 50), listOf(vcSize.progress, vcThickness.progress, vcOpacity.progress))
            assertEquals(defaults.positionColor, vcColor.position)
        }
        val draft = Gson().fromJson(singletonComponent().prefUtil().prefs.getString("EdgeTriggerDraft", null), EdgeTrigger::class.java)
        assertEquals(defaults, draft)
    }
}
