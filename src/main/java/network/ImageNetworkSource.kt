package network

import dev.norletor.controlcenter.business.domain.Category
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.domain.Modules

/**
 * Remote source of the background images: modules, their categories, and the images of a category.
 */
interface ImageNetworkSource {
    suspend fun getAllModules(): List<Modules>
    suspend fun getCategoryByIdModules(id: Int): List<Category>
    suspend fun getImageByIdCategory(id: Int): List<ImageControl>
}
