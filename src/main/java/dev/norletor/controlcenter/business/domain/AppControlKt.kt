/*
 * Turns a package name or a string-resource name into user-visible text.
 */
@file:JvmName("AppControlKt")

package dev.norletor.controlcenter.business.domain

import android.content.Context
import android.content.pm.PackageManager

fun getAppNameFromPkgName(context: Context, packagename:String):String{

    try {
        val packageManager = context.packageManager
        val info =packageManager.getApplicationInfo(packagename, PackageManager.GET_META_DATA)

       return packageManager.getApplicationLabel(info).toString()
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    // Reached only on NameNotFoundException, so a missing package yields a blank label instead of
    // an exception.
    return ""
}


fun getStringResourceByName(context: Context, aString: String): String {
    val packageName = context.packageName
    val resId = context.resources.getIdentifier(aString, "string", packageName)

    // getIdentifier returns 0 for an unknown name, and getString then throws.
    return context.getString(resId)
}
