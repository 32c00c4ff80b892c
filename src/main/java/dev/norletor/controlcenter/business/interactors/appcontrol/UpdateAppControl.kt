/*
 * Copies edited app control fields onto the entries stored in the cache, found by idApp, and saves
 * them, for either one control or a list. Each method returns a cold flow that emits Status first
 * and Success after the writes.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import db.AppControlCache
import dev.norletor.controlcenter.business.data.DataState
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.AppControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateAppControl(private val repository : AppControlCache)
{
	fun updateAppControl(appControl: AppControl) : Flow<DataState<AppControl?>> = flow{
		emit(Status())
		// Nothing is emitted after loading when the stored entry is missing
		val control = repository.getAppControlById(appControl.idApp) ?: return@flow
		// Only the listed fields are copied; idApp stays as found, and any field not copied keeps
		// its stored value.
		control.packageName = appControl.packageName
		control.nameDefault = appControl.nameDefault
		control.nameDisplay = appControl.nameDisplay
		control.index = appControl.index
		control.isShow = appControl.isShow
		control.isType = appControl.isType
		control.iconDefault = appControl.iconDefault
		repository.updateAppControl(control)
		emit(Success(control))
	}
	
	fun updateListAppControl(control: List<AppControl> ) : Flow<DataState<List<AppControl>?>> = flow{
		emit(Status())
		for(newAppControl in control)
		{
			// An id with no stored entry is skipped without error, and the loop goes on with the
			// rest.
			val appControl = repository.getAppControlById(newAppControl.idApp) ?: continue
			appControl.packageName = newAppControl.packageName
			appControl.nameDefault = newAppControl.nameDefault
			appControl.nameDisplay = newAppControl.nameDisplay
			appControl.index = newAppControl.index
			appControl.isShow = newAppControl.isShow
			appControl.isType = newAppControl.isType
			appControl.iconDefault = newAppControl.iconDefault
			repository.updateAppControl(appControl)
		}
		// Emits the input list rather than the stored objects, so skipped entries are still
		// included.
		emit(Success(control))
	}
}
