/*
 * Builds the list of installed packages that have a launch intent, each as an AppControl with its
 * package name and label. The list is ordered by AppControlComparator using a Lithuanian Collator
 * at SECONDARY strength, then passed to onResult on the main thread. A package that throws while
 * being read is printed and skipped. With a null context, onResult still runs on the main thread,
 * receiving an empty list.
 */
package dev.norletor.controlcenter.util

import android.content.Context
import android.content.pm.PackageManager
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.interactors.appcontrol.AppControlComparator
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadInstalledApps(context: Context?, onResult: (List<AppControl>) -> Unit) {

    val listTemp = mutableListOf<AppControl>()

    if (context != null) {
        val packageManager = context.packageManager
        val listInfo =
            packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        if (listInfo.isNotEmpty()) {
            for (packageInfo in listInfo) {
                try {
                    // Only apps that can be launched are listed
                    if (packageManager.getLaunchIntentForPackage(
                            packageInfo.packageName
                        ) != null
                    ) {
                        val packageName = packageInfo.packageName
                        val ai = packageInfo.applicationInfo
                        val appName =
                            ai.loadLabel(packageManager).toString()
                        listTemp.add(AppControl(packageName = packageName, nameDisplay = appName))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The Collator and SECONDARY strength are passed to AppControlComparator, which sets the
        // final order; at that strength accent differences count but case differences do not.
        val collator: Collator = Collator.getInstance(Locale("lt", "LT"))
        val sortedList =listTemp.sortedWith(AppControlComparator( Collator.SECONDARY,collator))

        withContext(Dispatchers.Main) {
            onResult(sortedList)
        }

    } else {
        // A null context gives an empty list without querying anything.
        withContext(Dispatchers.Main) {
            onResult(listTemp)
        }
    }
}
