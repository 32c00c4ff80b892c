package dev.norletor.haki.entry

import android.app.Application
import android.content.pm.ApplicationInfo
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow

/** Facts about the environment the app runs in. */
class HakiEnvironment {

    /** Calls back only for a debuggable build, with the debug state. */
    fun isDebug(application: Application, callback: (Boolean, MutableStateFlow<Boolean>) -> Unit) {
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (debuggable) callback(true, MutableStateFlow(true))
    }

    companion object {
        @JvmField
        val instance = HakiEnvironment()

        /** Firebase Test Lab devices carry this system setting. */
        @JvmStatic
        fun isFirebaseTestLab(application: Application): Boolean =
            "true" == Settings.System.getString(application.contentResolver, "firebase.test.lab")
    }
}
