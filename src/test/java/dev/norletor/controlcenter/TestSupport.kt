package dev.norletor.controlcenter

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.MainActivity
import graph.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The application's singleton component, as MyApplication built it. */
fun singletonComponent(): SingletonComponent =
    (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as SingletonComponent

/** Starts MainActivity the way the launcher does (created, started, resumed, visible). */
fun launchMain(intent: Intent? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

/** Starts MainActivity and waits until the splash has seeded the 7 built-in tiles. */
fun launchMainSeeded(intent: Intent? = null): ActivityController<MainActivity> =
    launchMain(intent).also { waitUntil { storedTiles().count { it.packageName == AppControl.PACKET_DEFAULT } == 7 } }

/** Runs the main looper until condition holds (background work posts back to it), at most 10 s. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Calls block with a callback and waits until the callback has run; returns what it got. */
fun <T> awaitCallback(block: ((T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    block { results.add(it) }
    waitUntil { results.isNotEmpty() }
    return results[0]
}

/**
 * Plays the system's part for [main] while [running] holds (at most 20 s), the app's clock running
 * as the user waits: when the app starts one of its own activities (an ad's placeholder), starts it,
 * closes it with Back as a user would and resumes [main]. Returns the other activity starts (system
 * screens, store, MainActivity).
 */
fun runApp(main: ActivityController<MainActivity>, running: () -> Boolean): List<Intent> {
    val others = mutableListOf<Intent>()
    val deadline = System.currentTimeMillis() + 20_000
    while (running() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: continue
        val component = started.component
        if (component == null || component.packageName != main.get().packageName ||
            component.className == MainActivity::class.java.name) {
            others += started
            continue
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        main.pause()
        val ad = Robolectric.buildActivity(type, started).setup()
        main.stop()
        shadowOf(Looper.getMainLooper()).idle()
        ad.get().onBackPressed()
        ad.pause()
        main.restart().resume()
        ad.stop().destroy()
    }
    shadowOf(Looper.getMainLooper()).idle()
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { others += it }
    return others
}

/** All AppControl rows in Room. */
fun storedTiles(): List<AppControl> = runBlocking { singletonComponent().appControlCache().getAppControls() }

/**
 * Installs an app, as the system does for the user; a launchable one has a launcher activity, which
 * LauncherApps lists for the current user (its LauncherActivityInfo built as the platform builds it).
 */
fun installApp(packageName: String, label: String?, launchable: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    val pm = shadowOf(app.packageManager)
    val info = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
    if (launchable) {
        val main = ComponentName(packageName, "$packageName.Main")
        val activity = pm.addActivityIfNotPresent(main).apply { applicationInfo = info; nonLocalizedLabel = label }
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val loader = ActivityInfo::class.java.classLoader
        val internalClass = ReflectionHelpers.loadClass(loader, "android.content.pm.LauncherActivityInfoInternal")
        val incrementalClass = ReflectionHelpers.loadClass(loader, "android.content.pm.IncrementalStatesInfo")
        val incremental = ReflectionHelpers.callConstructor(incrementalClass, ClassParameter.from(Boolean::class.java, false),
            ClassParameter.from(Float::class.java, 1f), ClassParameter.from(Long::class.java, 0L))
        val internal = ReflectionHelpers.callConstructor(internalClass, ClassParameter.from(ActivityInfo::class.java, activity),
            ClassParameter.from(incrementalClass, incremental), ClassParameter.from(UserHandle::class.java, Process.myUserHandle()))
        val launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, app), ClassParameter.from(internalClass, internal))
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launcherInfo)
    }
}
