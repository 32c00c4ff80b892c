/*
 * Serves ImageNetworkSource through ImageApi: each suspend call fetches one level of the module,
 * category and image chain and turns every item it gets into its domain type with the matching
 * mapper.
 */
package dev.norletor.controlcenter.framework.datasource.network.implementation

import api.ImageApi
import dev.norletor.controlcenter.business.domain.Category
import dev.norletor.controlcenter.business.domain.ImageControl as Image
import dev.norletor.controlcenter.business.domain.Modules as Module
import mapper.CategoryMapper
import mapper.ImageMapper
import mapper.ModuleMapper
import network.ImageNetworkSource

class ImageNetworkImpl(
    private val api: ImageApi,
    private val moduleMapper: ModuleMapper,
    private val categoryMapper: CategoryMapper,
    private val imageMapper: ImageMapper,
) : ImageNetworkSource {
    override suspend fun getAllModules(): List<Module> {
        // The module list is always requested with this fixed string, so callers cannot ask for
        // another value.
        return api.getAllModules("sample.test.controlcenter")
            .map {
                moduleMapper.map(it)
            }

    }

    override suspend fun getCategoryByIdModules(id: Int): List<Category> {
        // The id goes to the API unchanged, and an empty response gives an empty list.
        return api.getCategoryByIdModules(id)
            .map {
                categoryMapper.map(it)
            }
    }

    override suspend fun getImageByIdCategory(id: Int): List<Image> {
        return api.getImageByIdCategory(id)
            .map {
                imageMapper.map(it)
            }
    }
}
