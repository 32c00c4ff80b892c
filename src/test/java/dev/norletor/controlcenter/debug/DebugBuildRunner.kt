package dev.norletor.controlcenter.debug

import dev.norletor.controlcenter.AppTestRunner
import java.util.Properties

/**
 * AppTestRunner for the app's debug build: its resources are the ones aapt builds with --debug-mode
 * (target/resources-debug.ap_, manifest android:debuggable), as a debug build's are.
 */
class DebugBuildRunner(testClass: Class<*>) : AppTestRunner(testClass) {
    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        putAll(super.getBuildSystemApiProperties())
        setProperty("android_resource_apk", getProperty("android_resource_apk").replace("resources.ap_", "resources-debug.ap_"))
    }
}
