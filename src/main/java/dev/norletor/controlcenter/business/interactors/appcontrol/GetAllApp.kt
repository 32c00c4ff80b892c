/*
 * Reads every app control from the cache and emits a Status, then a Success holding the whole list
 * sorted by index in ascending order.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import db.AppControlCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAllApp(private val repository: AppControlCache) {

    fun getAllApp(): Flow<Any> = flow {
        emit(Status())
        val list = repository.getAppControls().sortedBy { it.index }
        emit(Success(list))
    }
}
