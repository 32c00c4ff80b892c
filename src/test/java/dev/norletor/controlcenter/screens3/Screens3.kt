package dev.norletor.controlcenter.screens3

import android.os.Looper
import androidx.fragment.app.Fragment
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock moving on, until condition holds (at most 10 s of real time). */
fun settle(condition: () -> Boolean = { true }) {
    val deadline = System.currentTimeMillis() + 10_000
    do {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    } while (!condition())
}

/** Navigates from wherever the app is (the splash) to destination, as the home cards do. */
fun MainActivity.open(destination: Int): Fragment {
    getNavController().navigate(destination)
    settle { getNavController().currentDestination?.id == destination }
    return supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!.childFragmentManager.primaryNavigationFragment!!
}


/** The data_id_notification of every start of ServiceControl since the last call. */
fun serviceCommands(): List<Int> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedService }.map { it.getIntExtra("data_id_notification", -1) }.toList()
}
