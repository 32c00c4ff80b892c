/*
 * Casts a Resource's data to a list of AppControl and adds one updateUnreadAppControl job to
 * compositeJob for each item of type 3, 4 or 5.
 */
package dev.norletor.controlcenter.framework.presentation.service

import dev.norletor.controlcenter.business.data.Resource
import dev.norletor.controlcenter.business.domain.AppControl

internal suspend fun ControlService.updateDataAppItem(it: Resource) {
    // Null data ends the call early.
    val dataAppItem = (it.data as List<AppControl>?) ?: kotlin.run {
        return
    }

    compositeJob.addAll(
        *dataAppItem.filter { app: AppControl ->
            app.isType() == 4
                    || app.isType() == 3
                    || app.isType() == 5
        }.map(::updateUnreadAppControl).toTypedArray()
    )
}
