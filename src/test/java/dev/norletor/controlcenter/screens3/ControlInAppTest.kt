/*
 * Robolectric tests of the screen that splits control-center tiles into an included list and a
 * more list. start() installs six example apps, waits until they are stored as app tiles, opens
 * the screen from home and drains the service starts made so far. Each test then drives the two
 * RecyclerViews by tapping row buttons, dragging or typing a search. It checks three things: the
 * rows shown, the tiles and order saved in shared preferences, and the data_id_notification codes
 * of ServiceControl starts. The first test also builds the service and checks that its panel shows
 * the saved order with each tile's icon.
 */
package dev.norletor.controlcenter.screens3

import dev.norletor.controlcenter.installApp
import android.content.Intent
import android.os.BatteryManager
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
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.framework.presentation.controlinapp.ControlInAppFragment
import dev.norletor.controlcenter.runApp
import dev.norletor.controlcenter.screens.destination
import dev.norletor.controlcenter.screens.openHome
import dev.norletor.controlcenter.screens.tap
import dev.norletor.controlcenter.screens.view
import dev.norletor.controlcenter.screens2.screen
import dev.norletor.controlcenter.storedTiles
import model.ItemControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The included and more lists of tiles, add/remove, the limit of 12, reordering, search. */
@RunWith(AppTestRunner::class)
class ControlInAppTest {
    private lateinit var fragment: ControlInAppFragment
    /**
     * Getters rather than stored values, so the lists are read from the binding only after start()
     * has assigned fragment.
     */
    private val include get() = fragment.binding.rcInclude
    private val more get() = fragment.binding.rcMore

    private fun start() {
        // Each name becomes a package such as com.example.alpha labelled Alpha; the prefix filter
        // below and the packageName checks later rely on this pattern.
        listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot").forEach { installApp("com.example.${it.lowercase()}", it) }
        val main = openHome()
        settle { storedTiles().count { it.isType == AppControl.IS_APP && it.packageName.startsWith("com.example.") } == 6 }
        // the next start syncs again: the apps stay app tiles (named, with their icon)
        awaitCallback<Any?> { ViewModelProvider(main.get())[AppControlViewModel::class.java].observeReady(it) }
        tap(main.view(R.id.clControl))
        runApp(main) { main.destination == R.id.homeFragment }
        fragment = main.screen()
        // The included list starts with seven tiles; the more list is only required to hold at
        // least the six example apps, so other entries may sit there too.
        settle { include.adapter!!.itemCount == 7 && more.adapter!!.itemCount >= 6 }
        // Drains the starts queued so far, so each later serviceCommands() call sees only the
        // starts caused by the step before it.
        serviceCommands()
    }

    /**
     * Reads only rows that are laid out as children, so a name counts as present once its row is
     * on screen; callers wait with settle until it appears.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAppName).text.toString() }

    /**
     * The same imvRemove button moves a row either way: in more it adds the tile to include, and
     * in include it sends it back, as the counts that follow show.
     */
    private fun tap(list: RecyclerView, name: String) {
        settle { names(list).contains(name) }
        list.getChildAt(names(list).indexOf(name)).findViewById<View>(R.id.imvRemove).performClick()
    }

    /**
     * Parses the arr_control JSON into (id, dataId) pairs in stored order; an app tile is stored
     * as id -1 with its package as dataId.
     */
    private fun storedOrder() = Gson().fromJson(RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0)
        .getString("arr_control", null), Array<ItemControl>::class.java).map { it.id to it.dataId }

    @Test
    fun addRemoveLimitAndReorder() {
        start()
        tap(more, "Alpha")
        settle { include.adapter!!.itemCount == 8 }
        assertTrue(storedTiles().single { it.packageName == "com.example.alpha" }.isShow)
        // A newly added tile is appended at the end of the stored order.
        assertEquals(-1 to "com.example.alpha", storedOrder().last())
        assertTrue(14 in serviceCommands())

        tap(include, "Alpha")
        settle { include.adapter!!.itemCount == 7 && names(more).contains("Alpha") }
        assertTrue(!storedTiles().single { it.packageName == "com.example.alpha" }.isShow)
        assertTrue(-1 to "com.example.alpha" !in storedOrder())

        // Removing Alpha left seven included tiles, so adding these five brings the list to 12.
        for (name in listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo")) {
            tap(more, name)
            settle { names(include).contains(name) }
        }
        assertEquals(12, include.adapter!!.itemCount)
        // A sixth app past the limit is refused: the count stays 12 and a toast appears in
        // groupDialog instead.
        tap(more, "Foxtrot")
        settle()
        assertEquals(12, include.adapter!!.itemCount)
        val toast = fragment.binding.groupDialog.getChildAt(0).findViewById<TextView>(R.id.tvContentToast)
        assertEquals(fragment.getString(R.string.you_have_reached_the_maximum), toast.text.toString())
        // The toast removes itself; the test waits until groupDialog is empty again.
        settle { fragment.binding.groupDialog.childCount == 0 }

        // drag the first row below the second: long press, then move down
        val before = storedOrder()
        // Drains starts left from the adds above, so the check after the drag sees only the
        // reorder's own start.
        serviceCommands()
        val row = include.getChildAt(0)
        val x = row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        include.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding the finger still for 1000 ms of looper time makes the press a long press, which
        // begins the drag.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        for (step in 1..10) {
            // Ten steps of 0.15 row heights each move the finger down to 1.5 rows: with a 100 px
            // row the offsets run 15, 30, up to 150 px, past the second row's centre.
            include.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * row.height * 0.15f, 0))
            settle()
        }
        include.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + row.height * 1.5f, 0))
        settle()
        // Only the first two entries swap places; every later entry keeps its position.
        assertEquals(listOf(before[1], before[0]) + before.drop(2), storedOrder())
        assertTrue(14 in serviceCommands())

        // the panel shows each tile's icon: a built-in one its type's drawable, an app its launcher icon
        // the system keeps the battery state as a sticky broadcast
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Built and connected the way the system would, with onServiceConnected called by
        // reflection because it is not public.
        val service = Robolectric.buildService(ServiceControl::class.java).create().get()
        ReflectionHelpers.callInstanceMethod<Any>(service, "onServiceConnected")
        service.mainController!!.showControlPanel()
        val cells = service.mainController!!.panelView!!.customControls
        // The panel's custom cells follow the stored order exactly, matched by id and package
        // name.
        assertEquals(storedOrder(), cells.map { it.itemControl!!.id to it.itemControl!!.packageName })
        // Icons are set after the panel is shown, so the test waits until every cell has a
        // drawable.
        settle { cells.all { it.image.drawable != null } }
        // Built-in tile ids mapped to their drawables; any id missing here, including -1 for an
        // app, falls back to icon_null in the lookup below.
        val typeIcons = mapOf(1 to R.drawable.ic_flash_control_d, 2 to R.drawable.ic_timer, 3 to R.drawable.ic_calculator_control_d,
            4 to R.drawable.ic_camera_control_d, 7 to R.drawable.ic_battery, 8 to R.drawable.ic_voice_control, 9 to R.drawable.ic_setting_control)
        for (cell in cells) {
            val icon = typeIcons[cell.itemControl!!.id] ?: R.drawable.icon_null
            // For a built-in tile (id 7, say) the drawable must share its constant state with
            // ic_battery; for an app tile (id -1) it must differ from icon_null, so the
            // placeholder was replaced by the launcher icon.
            assertEquals(cell.itemControl!!.id != -1, cell.image.drawable.constantState == service.getDrawable(icon)!!.constantState)
        }
    }

    @Test
    fun searchFiltersBothLists() {
        start()
        fragment.binding.imvSearch.performClick()
        fragment.binding.edSearch.setText("li")
        // "li" matches Charlie among the apps and Flashlight among the included tiles, so the
        // search filters both lists at once.
        settle { names(more) == listOf("Charlie") }
        assertEquals(listOf("Flashlight"), names(include))
        fragment.binding.tvCancel.performClick()
        // Cancelling restores both lists to their full contents.
        settle { include.adapter!!.itemCount == 7 && names(more).size >= 6 }
    }
}
