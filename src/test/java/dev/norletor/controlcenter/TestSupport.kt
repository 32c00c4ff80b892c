package dev.norletor.controlcenter

import android.content.Intent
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

/** All AppControl rows in Room. */
fun storedTiles(): List<AppControl> = runBlocking { singletonComponent().appControlCache().getAppControls() }
