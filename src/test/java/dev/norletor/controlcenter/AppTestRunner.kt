package dev.norletor.controlcenter

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as Android starts the app: it also installs the manifest's content providers (and so
 * androidx.startup's InitializationProvider with HakiOS) before Application.onCreate, which
 * Robolectric leaves out by default.
 */
open class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Crashlytics, set up with the app, ends the process when there is no default handler
        // to pass a crash on to; the test JVM's handler prints it instead
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in $t"); e.printStackTrace() }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
