/*
 * Hides one app control through a cold flow that emits Status, clears the control's show flag,
 * writes it to the cache, then emits Success with it.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import db.AppControlCache
import dev.norletor.controlcenter.business.data.DataState
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.AppControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoveAppControlShow(private val repository: AppControlCache, )
{
	fun removeAppControlShow(appControl: AppControl) : Flow<DataState<AppControl?>> = flow{
		emit(Status())
		// The flag is set on the caller's own object, and only once the flow is collected.
		appControl.isShow = false
		repository.updateAppControl(appControl)
		emit(Success(appControl))
	}
}
