package dev.norletor.controlcenter.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.launchMain
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

typealias Main = ActivityController<MainActivity>

/** The screen the app shows (its navigation destination). */
val Main.destination: Int? get() = get().getNavController().currentDestination?.id

fun <T : View> Main.view(id: Int): T = get().requireViewById(id)

/** Taps view as a user would (no sooner than the app's 500 ms click debounce allows) and lets the app run. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Opens home as the permission notification does: splash, the permission screen, its back button. */
fun openHome(): Main {
    val main = launchMain(Intent().putExtra("permission", "permission"))
    runApp(main) { main.destination == R.id.splashFragment }
    tap(main.view(R.id.clBack))
    assertEquals(R.id.homeFragment, main.destination)
    return main
}

/**
 * Like runStartedActivities (an ad activity the app starts is shown and closed with Back), with
 * the app's clock running; returns the other activity starts (system screens, store, MainActivity).
 */
fun runApp(main: Main, running: () -> Boolean): List<Intent> {
    val others = mutableListOf<Intent>()
    val deadline = System.currentTimeMillis() + 20_000
    while (running() && System.currentTimeMillis() < deadline) {
        // the app's clock goes on as the user waits (a loading dialog shows for a moment)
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
