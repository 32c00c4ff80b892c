/*
 * Emits a Status, then a Success with the app controls whose type matches the given value, sorted
 * by index in ascending order.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import db.AppControlCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppDefault(private val repository: AppControlCache) {

    /**
     * isDefault is an Int passed straight through as the type filter.
     */
    fun getAppDefault(isDefault: Int): Flow<Any> = flow {
        emit(Status())
        val list = repository.getAppControlsByType(isDefault).sortedBy { it.index }
        emit(Success(list))
    }
}
