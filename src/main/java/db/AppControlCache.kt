/*
 * Declares suspending operations on stored AppControl rows, so callers must run inside a
 * coroutine. Insert, update and delete take a whole AppControl. The list queries filter by type,
 * visibility or default type. The single-row lookups return a nullable AppControl.
 */
package db

import dev.norletor.controlcenter.business.domain.AppControl

/**
 * Local store of the control-center tiles (the AppControl table).
 */
interface AppControlCache {
    suspend fun insertAppControl(appControl: AppControl)
    suspend fun updateAppControl(appControl: AppControl)
    suspend fun deleteAppControl(appControl: AppControl)
    suspend fun getAppControls(): List<AppControl>
    suspend fun getAppControlById(id: Int): AppControl?
    suspend fun getAppControlByPackageNameAndType(packageName: String?, isType: Int): AppControl?
    suspend fun getAppControlsByType(isType: Int): List<AppControl>
    suspend fun getAppControlsByShow(isShow: Boolean): List<AppControl>
    suspend fun getAppControlsByTypeDefault(isTypeDefault: Int): List<AppControl>
    suspend fun getAppControlByPackageName(packageName: String?): AppControl?
    suspend fun getAppControlByIdIsDefault(isDefault: Int): AppControl?
}
