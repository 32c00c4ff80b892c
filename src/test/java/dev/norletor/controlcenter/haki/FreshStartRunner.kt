package dev.norletor.controlcenter.haki

import dev.norletor.controlcenter.AppTestRunner
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * AppTestRunner with each test in a sandbox of its own, so the app starts afresh there as after an
 * install, whatever ran before: Robolectric keeps static state across the tests of one sandbox
 * (androidx.startup's started initializers, so HakiOS, Haki's singletons and ProcessLifecycleOwner
 * stay with the first test's Application). See DebugBuildRunner.
 */
class FreshStartRunner(testClass: Class<*>) : AppTestRunner(testClass) {
    // No class has this name: it only makes the sandbox's key the test's own.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("${method.declaringClass.name}\$${method.name}").build()
}
