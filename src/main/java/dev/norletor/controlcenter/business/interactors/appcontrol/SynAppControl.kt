/*
 * Reconciles the stored app list with the apps currently launchable on the device, and reports
 * progress as a flow. synAppControl reads the type-2 rows and the type-1 default rows from the
 * repository. getListOfInstalledApp then scans the PackageManager, builds a sorted list of
 * AppControl entries and passes it to syncData, which inserts new apps, updates known ones and
 * deletes rows left unmatched. syncDataDefault afterwards refreshes the names of the default rows
 * from resources. The local list is shared mutable state: matching removes entries from it, and
 * the deletion step depends on what remains.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.domain.getAppNameFromPkgName
import dev.norletor.controlcenter.business.domain.getStringResourceByName
import dev.norletor.controlcenter.business.interactors.ListRemover
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl
import db.AppControlCache
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SynAppControl  constructor(
    private val context: Context?,
    private val repository:  AppControlCache
) {

    /**
     * Status is emitted before any work starts, and Success(true) only afterwards. withContext
     * does not return until the coroutine launched inside it has completed, so Success follows the
     * whole sync.
     */
    fun synAppControl() = flow {
        emit(Status())

        val appLocal = repository.getAppControlsByType(2)
        // Type-2 rows are the ones matchApp inserts and updates; type-1 rows only get their names
        // refreshed by syncDataDefault.
        val appDefault = (repository as AppControlCacheImpl).getAppControlsByTypeDefault(1)

        val mutAppLocal= appLocal.toMutableList()
        val mutAppDefault= appDefault.toMutableList()

        withContext(Dispatchers.IO){
            val job = launch {
                getListOfInstalledApp(mutAppLocal,mutAppDefault)
            }
        }

        emit(Success(true))
    }

    private suspend fun getListOfInstalledApp(
        appLocal: MutableList<AppControl>,
        appDefault: MutableList<AppControl>
    ){
        // With no context, nothing is scanned or synced, so the stored rows stay as they are.
        if (context == null) {
            withContext(Dispatchers.Main) {
            }
            return
        }

        val addedApp: ArrayList<AppControl> = ArrayList()
        val pm: PackageManager = context.packageManager
        val packs: List<PackageInfo> = pm.getInstalledPackages(PackageManager.GET_META_DATA)
        if (packs.isNotEmpty()) {
            for (i in packs.indices) {
                val p: PackageInfo = packs[i]
                try {
                    // Only packages that have a launch intent are kept. An exception while loading
                    // one package is printed, and the loop moves on to the next.
                    if (pm.getLaunchIntentForPackage(p.packageName) != null) {
                        val appAll = AppControl(
                            packageName = p.packageName,
                            nameDisplay = p.applicationInfo.loadLabel(pm).toString(),
                            isType = 0,
                        )
                        Log.d("TAGHHHDNNDNDNND", appAll.packageName)

                        // One hard-coded package is excluded, so it is never inserted, and any
                        // stored type-2 row for it stays unmatched and is deleted.
                        if (appAll.packageName!="com.ios.controlcenter.assistivetouch.applecontrol.notificationcenter") {
                            addedApp.add(appAll)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Entries are ordered with a Collator fixed to the lt-LT locale, so the order follows that
        // locale's collation rather than the device's.
        val collator = Collator.getInstance(Locale("lt", "LT"));
        val updatedApp = addedApp.sortedWith(AppControlComparator(0, collator)).toMutableList()

        // syncData finishes before syncDataDefault starts; the two work on separate lists.
        withContext(Dispatchers.IO){
            syncData(appLocal,updatedApp)
        }

        withContext(Dispatchers.IO){
            syncDataDefault(appDefault,context)
        }

    }

    private suspend fun syncData(
        appLocal: MutableList<AppControl>,
        appAll:  MutableList<AppControl>,
    ){

        coroutineScope {
            val promise = async {
                appAll.forEach {
                    launch {
                        matchApp(it,appLocal)
                    }
                }
            }
            // Matching must finish first: matchApp removes every matched row from appLocal, so
            // only the rows of apps no longer installed are deleted below.
            promise.await()

            // Whatever is left in appLocal was not matched by any installed app. For example, if
            // the stored rows are A and B and the scan finds A and C, then C is inserted, A is
            // updated and removed from the list, and B is deleted here.
            appLocal.forEach {
                launch {
                    writeCached(it)
                }
            }

        }
    }

    private suspend fun matchApp( appAll: AppControl,  appLocal: MutableList<AppControl>){
        val appControl = repository.getAppControlByPackageNameAndType(appAll.packageName,2)
        if (appControl==null){
            // A new app starts hidden, at index 0 with idApp 0, uses its display name as its sort
            // name and is stored as type 2.
            appAll.index = 0
            appAll.nameSort = appAll.nameDisplay
            appAll.isShow = false
            appAll.isType = 2
            appAll.idApp = 0
            repository.insertAppControl(appAll)
        }else{
            // A known app keeps its stored visibility, id, index, sort name and type.
            appAll.isShow = appControl.isShow
            appAll.isType = appControl.isType
            appAll.idApp = appControl.idApp
            appAll.index = appControl.index
            appAll.nameSort = appControl.nameSort
            ListRemover.instance.removeItem(appLocal, appControl)
            repository.updateAppControl(appAll)
        }
    }

    private suspend fun writeCached(appAll: AppControl){
        repository.deleteAppControl(appAll)
    }


    private suspend fun syncDataDefault(
        appLocal: MutableList<AppControl>,
        context: Context
    ){
        coroutineScope {
            val promise = async {
                appLocal.forEach{
                    // nameDefault and nameSort both come from the string resource named by
                    // idStringName. nameDisplay is looked up from the package name, except for the
                    // row whose packageName is "default", which keeps its stored display name.
                    it.nameDefault =  getStringResourceByName(context,it.idStringName)
                    it.nameSort =  getStringResourceByName(context,it.idStringName)

                    if (it.packageName!="default") {
                        it.nameDisplay = getAppNameFromPkgName(context,it.packageName)
                    }


                    repository.updateAppControl(it)

                }
            }
            promise.await()
        }
    }

}
