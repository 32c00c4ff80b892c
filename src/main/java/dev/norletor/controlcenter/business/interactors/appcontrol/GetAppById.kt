/*
 * Looks up one app control by id and emits a Status, then a Success wrapping the found control.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import db.AppControlCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppById(private val repository: AppControlCache) {

    fun getAppById(idApp: Int): Flow<Any> = flow {
        emit(Status())
        val data = repository.getAppControlById(idApp)
        // A missing id ends the flow after the Status, with no Success or error emitted.
        if (data != null)
            emit(Success(data))
    }
}
