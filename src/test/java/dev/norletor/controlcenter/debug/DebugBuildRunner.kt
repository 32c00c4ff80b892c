package dev.norletor.controlcenter.debug

import dev.norletor.controlcenter.AppTestRunner
import java.util.Properties
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * AppTestRunner for the app's debug build: its resources are the ones aapt builds with --debug-mode
 * (target/resources-debug.ap_, manifest android:debuggable), as a debug build's are. It runs in a
 * sandbox of its own, so the app starts afresh there as a separate install does: Robolectric keeps
 * static state (androidx.startup's set of started initializers, Haki's singletons) across the tests
 * of one sandbox.
 */
class DebugBuildRunner(testClass: Class<*>) : AppTestRunner(testClass) {
    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        putAll(super.getBuildSystemApiProperties())
        setProperty("android_resource_apk", getProperty("android_resource_apk").replace("resources.ap_", "resources-debug.ap_"))
    }

    // Tests never load the runner class, so naming it changes nothing but the sandbox's key.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(javaClass).build()
}
