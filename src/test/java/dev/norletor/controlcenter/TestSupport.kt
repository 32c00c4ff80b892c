package dev.norletor.controlcenter

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.MainActivity
import graph.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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
 * Plays the system's part for [main] while [running] holds (at most 20 s): runs the main looper, and
 * when the app starts one of its own activities (the ad stand-in's AdActivity), starts it, closes it
 * with Back as a user would and resumes [main].
 */
fun runStartedActivities(main: ActivityController<MainActivity>, running: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (running() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val component = started?.component
        if (component != null && component.packageName == main.get().packageName &&
            component.className != MainActivity::class.java.name) {
            println("started: ${component.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<out Activity>
            main.pause()
            val other = Robolectric.buildActivity(type, started).setup()
            main.stop()
            shadowOf(Looper.getMainLooper()).idle()
            other.get().onBackPressed()
            other.pause()
            main.restart().resume()
            other.stop().destroy()
        }
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** All AppControl rows in Room. */
fun storedTiles(): List<AppControl> = runBlocking { singletonComponent().appControlCache().getAppControls() }

/** Installs an app, as the system does for the user; a launchable one has a launcher activity. */
fun installApp(packageName: String, label: String?, launchable: Boolean = true) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    })
    if (launchable) {
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}
