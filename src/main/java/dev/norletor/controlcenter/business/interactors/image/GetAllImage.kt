/*
 * Emits a loading Status, then the cached images sorted by idImage if there are any. When
 * fetching, it then emits the images of the first category of the first module, read back from the
 * cache after syncing. getDataImage fetches them, syncBackground reconciles them with the cache,
 * and the cache is re-read so the emitted list shows the result of the sync.
 */
package dev.norletor.controlcenter.business.interactors.image

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.Category
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.domain.Modules
import dev.norletor.controlcenter.business.interactors.ListRemover

import db.ImageCacheSource
import network.ImageNetworkSource

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GetAllImage(
    private val network: ImageNetworkSource,
    private val cache: ImageCacheSource
) {

    fun getAllImage(isFetch: Boolean) = flow {
        emit(Status())
        val resultCache = cache.getImageControls().sortedBy { it.idImage }
        if (resultCache.isNotEmpty()) {
            emit(Success(resultCache))
        }
        // Without a fetch, collectors receive only the status and the cached list.
        if (!isFetch) return@flow
        val modules = getDataModule()
        // An empty module or category list ends the flow without emitting a network result.
        if (modules.isEmpty()) return@flow
        val categories = getDataCategory(modules[0].id)
        if (categories.isEmpty()) return@flow
        val images = getDataImage(categories[0].idCategory, resultCache)
        emit(Success(images))
    }

    suspend fun getDataModule(): List<Modules> {
        return network.getAllModules()
    }

    suspend fun getDataCategory(idModule: Int): List<Category> {
        return network.getCategoryByIdModules(idModule)
    }

    suspend fun getDataImage(idCategory: Int, listCache: List<ImageControl>): List<ImageControl> {
        val result = network.getImageByIdCategory(idCategory)
        // toMutableList makes a copy, so removals during the sync never change the caller's list.
        syncBackground(listCache.toMutableList(), result)
        return cache.getImageControls()
    }

    suspend fun syncBackground(caches: List<ImageControl>, networks: List<ImageControl>) {
        coroutineScope {
            val promise = async {
                networks.forEach { image ->
                    image.urlImage = "https://" + image.urlImage
                    launch {
                        val cacheItem = cache.getImageControlById(image.idImage)
                        if (cacheItem == null) {
                            cache.insertImageControl(image)
                        } else if (image.isStatus == 1) {
                            // The local path is kept only if the remote URL is unchanged and a
                            // local copy was recorded.
                            if (cacheItem.urlImage == image.urlImage && cacheItem.urlLocal != "") {
                                image.urlLocal = cacheItem.urlLocal
                            }
                            ListRemover.instance.removeItem(caches, cacheItem)
                            cache.updateImageControl(image)
                        }
                    }
                }
            }
            // The per-image launches are children of async, so awaiting it waits for every insert
            // and update before any deletion starts.
            promise.await()
            // Cached records found with an isStatus other than 1 never reach removeItem, so they
            // stay in this list and are deleted here.
            caches.forEach { cached ->
                launch { cache.deleteImageControl(cached) }
            }
        }
    }
}
