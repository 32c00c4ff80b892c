/*
 * Runs the app against a local ApiServer that serves a per-test copy of stubs/server/data, then
 * checks the Room tables and the view model state after syncs. @Before copies the data, starts the
 * server and points the app's API base URL at it before any test launches the app. Tests change
 * the server's answers mid-test by editing or deleting files in that copy. @After closes the
 * activity, stops the server and clears the property.
 */
package dev.norletor.controlcenter.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.Dummy
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.framework.presentation.action.ImageControlViewModel
import dev.norletor.controlcenter.framework.presentation.common.CommonViewModel
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.singletonComponent
import dev.norletor.controlcenter.waitUntil
import graph.SingletonComponent
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import server.ApiServer

/** Images and dummies synced from the API stand-in server (on a loopback port) into Room. */
@RunWith(AppTestRunner::class)
class NetworkSyncTest {
    /**
     * Each test gets a fresh folder, so editing and deleting files never touches
     * stubs/server/data.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var data: File
    private lateinit var server: ApiServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun startServer() {
        data = folder.newFolder()
        File("stubs/server/data").copyRecursively(data)
        // Port 0 lets the server pick a free port, which the next line reads back from
        // server.port.
        server = ApiServer(data, 0).apply { start() }
        // This is set before viewModel() launches the app, so the app's requests reach this
        // server.
        System.setProperty(SingletonComponent.API_BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
    }

    @After
    fun stopServer() {
        // leaving the app clears its view models, so the splash does not route on into the next test
        main.pause().stop().destroy()
        server.stop()
        System.clearProperty(SingletonComponent.API_BASE_URL_PROPERTY)
    }

    /**
     * Launching here also stores the controller in main for stopServer.
     */
    private fun <T : ViewModel> viewModel(type: Class<T>): T {
        main = launchMain()
        return ViewModelProvider(main.get())[type]
    }

    private fun storedImages() = runBlocking { singletonComponent().imageControlCache().getImageControls() }

    @Test
    fun imageSyncFillsTheTableAndUpdatesAChangedImage() {
        val viewModel = viewModel(ImageControlViewModel::class.java)
        val results = mutableListOf<List<ImageControl>?>()
        viewModel.getAllImage(true) { results.add(it) }
        waitUntil { results.size == 1 }
        val sea = ImageControl(2, "Sea", "https://localhost/images/sea.png", "", 0, 0, 1, 2)
        assertEquals(sea, storedImages().first { it.idImage == 2 })
        assertEquals(listOf("Sky", "Sea", "Hills"), storedImages().sortedBy { it.idImage }.map { it.name })

        // the server changes one image: the next sync first delivers the cache, then the updated rows
        val images = File(data, "images-3.json")
        // The search text must match the file exactly; otherwise nothing changes and the Ocean
        // checks fail.
        images.writeText(images.readText().replace("\"Sea\", \"urlImage\": \"localhost/images/sea.png\"", "\"Ocean\", \"urlImage\": \"localhost/images/ocean.png\""))
        viewModel.getAllImage(true) { results.add(it) }
        // 3 results: one from the first sync, then the cache and the updated rows from the second
        // sync.
        waitUntil { results.size == 3 }
        val ocean = sea.copy(name = "Ocean", urlImage = "https://localhost/images/ocean.png")
        // results[2] is the second sync's delivery after the cache.
        assertEquals(ocean, results[2]!!.first { it.idImage == 2 })
        assertEquals(listOf("Sky", "Ocean", "Hills"), storedImages().sortedBy { it.idImage }.map { it.name })
    }

    @Test
    fun dummiesArriveAndAServerErrorReachesTheViewModel() {
        val viewModel = viewModel(CommonViewModel::class.java)
        viewModel.getDummies()
        waitUntil { viewModel.dataState.value is Success }
        val dummies = listOf(Dummy(1, "First", "The first dummy"), Dummy(2, "Second", "The second dummy"))
        assertEquals(dummies, viewModel.dataState.value!!.data)

        // the server has no dummies any more: 404 comes back as the error state, with the cached list
        File(data, "dummies.json").delete()
        viewModel.getDummies()
        // state 0 marks the error Status; waiting on it alone avoids matching the earlier Success.
        waitUntil { (viewModel.dataState.value as? Status)?.state == 0 }
        // The error event's content is the HTTP status code.
        assertEquals(404, viewModel.dataState.value!!.event.content)
        assertEquals(dummies, viewModel.dataState.value!!.data)
    }
}
