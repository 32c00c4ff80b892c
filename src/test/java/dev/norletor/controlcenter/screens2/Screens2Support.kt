package dev.norletor.controlcenter.screens2

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.runApp
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app with [intent] and plays the splash (and its interstitial) through to its next screen. */
fun launchPastSplash(intent: Intent = Intent().putExtra("permission", "permission")): ActivityController<MainActivity> {
    val main = launchMain(intent)
    runApp(main) { main.get().getNavController().currentDestination?.id == R.id.splashFragment }
    return main
}

/** Runs the main looper with the clock moving (frames, layout, debounce windows) until [condition] holds, at most 10 s. */
fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** A user's tap: after the 500 ms debounce window, then lets the main looper run. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** The screen the NavHostFragment shows, once its fragment transaction has run. */
inline fun <reified T : Fragment> ActivityController<MainActivity>.screen(): T {
    val host = get().supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
    until { host.childFragmentManager.primaryNavigationFragment is T }
    return host.childFragmentManager.primaryNavigationFragment as T
}

/** Opens [destination] as a user's earlier screen would, and returns its fragment once it is shown. */
inline fun <reified T : Fragment> ActivityController<MainActivity>.open(destination: Int, args: android.os.Bundle? = null): T {
    get().getNavController().navigate(destination, args)
    until { screen<Fragment>() is T }
    return screen()
}

fun ActivityController<MainActivity>.destination(): Int? = get().getNavController().currentDestination?.id

/** The row view at [position] once the list has laid it out. */
fun RecyclerView.row(position: Int): View {
    until { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun broadcastActions(): List<String?> = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }

