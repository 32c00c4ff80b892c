/*
 * Loads image categories and images from the network and returns the category list as the cache
 * holds it afterwards. getAllImage builds a flow that fetches categories for server version 1,
 * then fetches images and gives both lists to the cache's syncBackground on the IO dispatcher. It
 * then reads the categories back from the cache and emits them once as Success. Each network call
 * goes through safeApiCall on IO. A failed category fetch yields an empty list, and a failed image
 * fetch passes the given category list through unchanged.
 */
package dev.norletor.controlcenter.business.interactors.image

import db.ImageCacheSource

import dev.norletor.controlcenter.business.data.Resource
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.data.safeApiCall
import dev.norletor.controlcenter.business.domain.CompositionControl
import dev.norletor.controlcenter.business.domain.ModuleControl
import dev.norletor.controlcenter.framework.datasource.cache.implementation.ImageControlCacheImpl
import dev.norletor.controlcenter.framework.datasource.network.implementation.ImageNetworkImpl

import network.ImageNetworkSource

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import result.ApiError
import result.ApiSuccess

class GetAllImage(
    network: ImageNetworkImpl,
    cache: ImageControlCacheImpl
) {
    private val network: ImageNetworkSource = network
    private val cache: ImageCacheSource = cache

    suspend fun getDataCategory(serverVersion: Int): List<CompositionControl> {
        val categoryList: ArrayList<CompositionControl>  = ArrayList()
        when (val result = safeApiCall(IO) {
            network.getAllCategory(serverVersion)
        }){
            is ApiSuccess->{
                val list = result.value ?: ArrayList()
                // The result is in ascending priority, so priorities 3, 1, 2 come back as 1, 2, 3;
                // sortedBy is stable, so equal priorities keep their network order.
                return list.sortedBy { it.priority }
            }
            is ApiError-> {

            }
        }
        return categoryList
    }

    suspend fun getDataModule(): List<ModuleControl> {
        val list: ArrayList<ModuleControl> = ArrayList()

        when (val result = safeApiCall(IO) {
            network.getAllModule()
        }){
            is ApiSuccess->{
                val modules = result.value ?: ArrayList()
                // The result is in ascending priority, the same ordering as the categories.
                return modules.toMutableList().sortedBy { it.priority }
            }
            is ApiError->{

            }
        }

        return list
    }

    suspend fun getDataImage(serverVersion: Int, categoryList: List<CompositionControl>): List<CompositionControl> {
        when (val result = safeApiCall(IO) {
            network.getAllImage(serverVersion)
        }){
            is ApiSuccess->{
                val list = result.value ?: ArrayList()
                val categories = categoryList.toMutableList()
                // The sync must finish before getAllCategory runs, so the read sees the merged
                // data.
                withContext(IO) {
                    cache.syncBackground(categories, list)
                }
                // The caller gets the cache's view after syncing, not the network lists
                // themselves.
                return cache.getAllCategory()
            }
            is ApiError->{
                return categoryList
            }
        }
    }

    fun getAllImage(isLowRam: Boolean): Flow<Resource?> = flow{
        var categoryList =  getDataCategory(1)

        categoryList = getDataImage(1, categoryList)

        emit(Success(categoryList))
    }
}
