/*
 * Checks data-layer rules against the application's Room caches, reached through
 * singletonComponent(), with no activity started. The interactors return flows, which each test
 * collects with toList. A test reads the last emission as a Success, or the single emission as a
 * Status when no row matches. The tests also cover safeApiCall's error mapping, edge-trigger
 * preferences, the coroutine timeout helper and rollout JSON encoding. The id and count assertions
 * expect an empty database at the start of each test.
 */
package dev.norletor.controlcenter

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.data.safeApiCall
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.interactors.appcontrol.AddAppControl
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppById
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppShow
import dev.norletor.controlcenter.business.interactors.appcontrol.UpdateAppControl
import dev.norletor.haki.extension.suspendCoroutineWithTimeout
import graph.SingletonComponent
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import result.GenericError
import rollout.RolloutAssignment
import rollout.RolloutEvent

/** Rules of the data layer, on the application's own Room database (no screen started). */
@RunWith(AppTestRunner::class)
class DataRulesTest {
    /**
     * This is a getter, so every use asks the component for the cache again.
     */
    private val cache get() = singletonComponent().appControlCache()

    /**
     * Builds a test row with a fixed package prefix; the other AppControl fields keep their
     * defaults.
     */
    private fun tile(name: String, show: Boolean, index: Int) =
        AppControl(packageName = "com.example.$name", nameDisplay = name, isShow = show, index = index)

    @Test
    fun insertAssignsIdsInTheNamedDatabaseFile() = runBlocking {
        cache.insertAppControl(tile("a", false, 0))
        cache.insertAppControl(tile("b", false, 0))
        // The database assigns ids in insert order, starting at 1.
        assertEquals(listOf(1, 2), cache.getAppControls().map { it.idApp })
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(SingletonComponent.DATABASE_NAME).exists())
    }

    @Test
    fun addedTileGoesAfterTheLastShownOne() = runBlocking {
        cache.insertAppControl(tile("a", false, 0))
        // With no shown tile yet, the added tile gets index 0.
        val first = (AddAppControl(cache).addAddApp(cache.getAppControls()[0]).toList().last() as Success).data as AppControl
        assertEquals(0, first.index)
        cache.insertAppControl(tile("b", true, 5))
        cache.insertAppControl(tile("c", false, 0))
        val c = cache.getAppControls().first { it.nameDisplay == "c" }
        // b is the only shown tile, at index 5, so the added c gets 5 + 1 = 6.
        assertEquals(6, ((AddAppControl(cache).addAddApp(c).toList().last() as Success).data as AppControl).index)
    }

    @Test
    fun shownTilesComeHighestIndexFirstHiddenOnesLowestFirst() = runBlocking {
        listOf(tile("a", true, 1), tile("b", true, 3), tile("c", false, 2), tile("d", false, 0)).forEach { cache.insertAppControl(it) }
        // The expected order is shown tiles b(3) then a(1), highest index first, and hidden tiles
        // d(0) then c(2), lowest first.
        val shown = (GetAppShow(cache).getAppShow(true).toList().last() as Success).data as List<*>
        val hidden = (GetAppShow(cache).getAppShow(false).toList().last() as Success).data as List<*>
        assertEquals(listOf("b", "a"), shown.map { (it as AppControl).nameDisplay })
        assertEquals(listOf("d", "c"), hidden.map { (it as AppControl).nameDisplay })
    }

    @Test
    fun unknownIdsEmitOnlyLoadingOrAreSkipped() = runBlocking {
        cache.insertAppControl(tile("a", false, 0))
        // No row has id 99, so each flow emits only its loading Status and never a Success.
        assertTrue(GetAppById(cache).getAppById(99).toList().single() is Status)
        assertTrue(UpdateAppControl(cache).updateAppControl(tile("x", true, 0).copy(idApp = 99)).toList().single() is Status)
        val known = cache.getAppControls()[0].copy(nameDisplay = "renamed")
        // The list update skips the unknown id yet still returns both items, and only the known
        // row changes in the database.
        val result = UpdateAppControl(cache).updateListAppControl(listOf(tile("x", true, 0).copy(idApp = 99), known)).toList().last()
        assertEquals(2, ((result as Success).data as List<*>).size)
        assertEquals(listOf("renamed"), cache.getAppControls().map { it.nameDisplay })
    }

    @Test
    fun networkErrorsBecomeGenericErrors() = runBlocking {
        // An IOException becomes a GenericError with code 112 and "Network error"; a normal value
        // comes back wrapped in result.Success.
        assertEquals(GenericError<Any>(112, "Network error"), safeApiCall<Any> { throw IOException() })
        assertEquals(result.Success(3), safeApiCall { 3 })
    }

    @Test
    fun edgeTriggerFallsBackToTheBuiltInDefaultAndSavesJson() {
        val prefUtil = singletonComponent().prefUtil()
        // Before anything is saved, getEdgeTrigger returns the default.
        val default = prefUtil.getDefaultEdgeTrigger()
        assertEquals(default, prefUtil.getEdgeTrigger())
        val changed = EdgeTrigger(2, 1, 0.2f, 0.3f, 0x11223344, 0.1f, 0.9f)
        prefUtil.saveEdgeTrigger(changed)
        assertEquals(changed, prefUtil.getEdgeTrigger())
    }

    @Test
    fun imagesAreInsertedUpdatedAndDeleted() = runBlocking {
        val images = singletonComponent().imageControlCache()
        images.insertImageControl(ImageControl(7, "sky", "https://x/sky.png", "", 1, 0, priority = 2))
        // The update replaces the row with id 7, so the cache afterwards holds exactly the updated
        // image.
        val stored = (singletonComponent().updateImageInteractor()
            .updateImage(ImageControl(7, "sky", "https://x/sky.png", "/files/sky.png", 0, 1, priority = 2)).toList().last() as Success).data
        assertEquals("/files/sky.png", (stored as ImageControl).urlLocal)
        assertEquals(listOf(stored), images.getImageControls())
        images.deleteImageControl(stored)
        assertTrue(images.getImageControls().isEmpty())
    }

    @Test
    fun continuationResumedInTimeGivesItsValueAndOneNeverResumedGivesNull() = runBlocking {
        // A continuation resumed in time yields its value, while one never resumed within 50 ms
        // yields null instead of hanging.
        assertEquals("done", suspendCoroutineWithTimeout<String>(1_000) { it.resume("done") })
        assertNull(suspendCoroutineWithTimeout<String>(50) { })
    }

    @Test
    fun rolloutAssignmentIsEncodedAsJson() {
        // The key order in the JSON matches the constructor's argument order.
        val json = RolloutEvent.JSON_ENCODER.encode(RolloutAssignment("r1", "v2", "color", "blue", 3))
        assertEquals("{\"rolloutId\":\"r1\",\"variantId\":\"v2\",\"parameterKey\":\"color\",\"parameterValue\":\"blue\",\"templateVersion\":3}", json)
    }
}
