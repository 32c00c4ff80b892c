/*
 * Use cases that write app controls to the cache as flows. Each emits a Status, performs the
 * write, then emits a Success carrying the controls it wrote.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.AppControl
import db.AppControlCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddAppControl(private val repository: AppControlCache) {

    fun addAddApp(appControl: AppControl): Flow<Any> = flow {
        emit(Status())
        appControl.isShow = true
        // Highest index first, so the new app is placed after the last shown one
        val list = repository.getAppControlsByShow(true).sortedByDescending { it.index }
        if (list.isNotEmpty()) {
            // New control goes one past the highest shown index: with shown indexes 0 to 4 it gets
            // 5, and with no shown controls it gets 0.
            appControl.index = list[0].index + 1
        } else {
            appControl.index = 0
        }
        repository.updateAppControl(appControl)
        emit(Success(appControl))
    }

    fun  addAddAppInit(app : List<AppControl>): Flow<Any> = flow {
        emit(Status())
        app.forEach {
            // idApp is zeroed on every control before insert, and the same mutated objects are
            // emitted in the Success.
            it.idApp = 0
            repository.insertAppControl(it)
        }
        emit(Success(app))
    }
}
