package dev.norletor.controlcenter.screens3

import dev.norletor.controlcenter.installApp
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.awaitCallback
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel
import dev.norletor.controlcenter.framework.presentation.controlinapp.ControlInAppFragment
import dev.norletor.controlcenter.launchMainSeeded
import dev.norletor.controlcenter.storedTiles
import model.ItemControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J13: the included and more lists of tiles, add/remove, the limit of 12, reordering, search. */
@RunWith(AppTestRunner::class)
class ControlInAppTest {
    private lateinit var fragment: ControlInAppFragment
    private val include get() = fragment.binding.rcInclude
    private val more get() = fragment.binding.rcMore

    private fun start() {
        listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot").forEach { installApp("com.example.${it.lowercase()}", it) }
        val activity = launchMainSeeded().get()
        settle { storedTiles().count { it.isType == AppControl.IS_APP && it.packageName.startsWith("com.example.") } == 6 }
        // the next start syncs again: the apps stay app tiles (named, with their icon)
        awaitCallback<Any?> { ViewModelProvider(activity)[AppControlViewModel::class.java].observeReady(it) }
        fragment = activity.open(R.id.controlInAppFragment) as ControlInAppFragment
        settle { include.adapter!!.itemCount == 7 && more.adapter!!.itemCount >= 6 }
        serviceCommands()
    }

    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAppName).text.toString() }

    private fun tap(list: RecyclerView, name: String) {
        settle { names(list).contains(name) }
        list.getChildAt(names(list).indexOf(name)).findViewById<View>(R.id.imvRemove).performClick()
    }

    private fun storedOrder() = Gson().fromJson(RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0)
        .getString("arr_control", null), Array<ItemControl>::class.java).map { it.dataId }

    @Test
    fun addRemoveLimitAndReorder() {
        start()
        tap(more, "Alpha")
        settle { include.adapter!!.itemCount == 8 }
        assertTrue(storedTiles().single { it.packageName == "com.example.alpha" }.isShow)
        assertEquals("com.example.alpha", storedOrder().last())
        assertTrue(14 in serviceCommands())

        tap(include, "Alpha")
        settle { include.adapter!!.itemCount == 7 && names(more).contains("Alpha") }
        assertTrue(!storedTiles().single { it.packageName == "com.example.alpha" }.isShow)
        assertTrue("com.example.alpha" !in storedOrder())

        for (name in listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo")) {
            tap(more, name)
            settle { names(include).contains(name) }
        }
        assertEquals(12, include.adapter!!.itemCount)
        tap(more, "Foxtrot")
        settle()
        assertEquals(12, include.adapter!!.itemCount)
        val toast = fragment.binding.groupDialog.getChildAt(0).findViewById<TextView>(R.id.tvContentToast)
        assertEquals(fragment.getString(R.string.you_have_reached_the_maximum), toast.text.toString())
        settle { fragment.binding.groupDialog.childCount == 0 }

        // drag the first row below the second: long press, then move down
        val before = storedOrder()
        serviceCommands()
        val row = include.getChildAt(0)
        val x = row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        include.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        for (step in 1..10) {
            include.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * row.height * 0.15f, 0))
            settle()
        }
        include.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + row.height * 1.5f, 0))
        settle()
        assertEquals(listOf(before[1], before[0]) + before.drop(2), storedOrder())
        assertTrue(14 in serviceCommands())
    }

    @Test
    fun searchFiltersBothLists() {
        start()
        fragment.binding.imvSearch.performClick()
        fragment.binding.edSearch.setText("li")
        settle { names(more) == listOf("Charlie") }
        assertEquals(listOf("Flashlight"), names(include))
        fragment.binding.tvCancel.performClick()
        settle { include.adapter!!.itemCount == 7 && names(more).size >= 6 }
    }
}
