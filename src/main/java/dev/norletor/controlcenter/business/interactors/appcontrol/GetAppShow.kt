/*
 * Fetches app controls by their shown flag and emits a Status followed by a Success with the
 * sorted list.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import db.AppControlCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppShow(private val repository: AppControlCache) {

    fun getAppShow(isShow: Boolean): Flow<Any> = flow {
        emit(Status())
        // Hidden controls come back in ascending index order and shown ones in descending order,
        // so shown indexes 0, 1, 2 arrive as 2, 1, 0.
        if (!isShow) {
            val list = repository.getAppControlsByShow(isShow).sortedBy { it.index }
            emit(Success(list))
        } else {
            val list =
                repository.getAppControlsByShow(isShow).sortedByDescending { it.index }
            emit(Success(list))
        }
    }
}
