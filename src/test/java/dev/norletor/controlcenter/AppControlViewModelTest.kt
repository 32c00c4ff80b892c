package dev.norletor.controlcenter

import androidx.lifecycle.ViewModelProvider
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tiles added, removed, reordered and updated through the view model persist in Room. */
@RunWith(AppTestRunner::class)
class AppControlViewModelTest {

    private fun app(name: String, show: Boolean, index: Int = 0) =
        AppControl(packageName = "com.example.$name", nameDisplay = name, nameSort = name, isShow = show, index = index)

    @Test
    fun tileChangesPersistAndReadBack() {
        val viewModel = ViewModelProvider(launchMainSeeded().get())[AppControlViewModel::class.java]
        awaitCallback<Any?> { viewModel.saveAppControls(listOf(app("a", true, 0), app("b", true, 1), app("c", false))) { _ -> it(null) } }
        val byName = { name: String -> storedTiles().first { it.nameDisplay == name } }

        // add: the hidden tile is shown
        val added = awaitCallback<AppControl?> { viewModel.addControl(byName("c"), it) }!!
        assertTrue(byName("c").isShow)
        assertEquals(added.index, byName("c").index)

        // remove: hidden again
        awaitCallback<AppControl?> { viewModel.removeControl(byName("a"), it) }
        assertFalse(byName("a").isShow)

        // reorder: the indexes of b and c are swapped in Room
        val b = byName("b").copy(index = byName("c").index)
        val c = byName("c").copy(index = byName("b").index)
        awaitCallback<Any?> { viewModel.updateControl(b, it) }
        awaitCallback<Any?> { viewModel.updateControl(c, it) }
        assertEquals(listOf(b.index, c.index), listOf(byName("b").index, byName("c").index))

        // update the app a tile opens: stored, read back by id, and the panel is told
        val tile = byName("a")
        viewModel.saveData(tile, app("z", false))
        waitUntil { storedTiles().first { it.idApp == tile.idApp }.packageName == "com.example.z" }
        val readBack = awaitCallback<AppControl?> { viewModel.getAppById(tile.idApp, it) }!!
        assertEquals("z", readBack.nameDisplay)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "intent_update_list_app_data" })
    }
}
