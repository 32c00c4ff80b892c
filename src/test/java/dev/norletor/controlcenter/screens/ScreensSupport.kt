package dev.norletor.controlcenter.screens

import dev.norletor.controlcenter.runApp
import android.content.Intent
import android.os.Looper
import android.view.View
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.launchMain
import java.time.Duration
import org.junit.Assert.assertEquals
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
