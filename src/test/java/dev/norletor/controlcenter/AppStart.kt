package dev.norletor.controlcenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.screens.destination
import dev.norletor.controlcenter.runApp
import dev.norletor.controlcenter.screens.tap
import dev.norletor.controlcenter.screens.view
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README "Start the app"): `mvn -q test -Dtest=AppStart`. Robolectric plays the
 * system: it starts the manifest's application and the launcher activity, lets the splash run,
 * opens any activity the app starts (the ad stand-in's AdActivity) and closes it with Back as a
 * user would, then prints the texts of the visible screen and writes target/screenshot.png (the
 * splash before it: target/screenshot-splash.png); from
 * the first start's language screen it goes on (Save, onboarding) to home: target/screenshot-home.png.
 * Not part of the test suite (its name has no Test suffix).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        if (main.destination == R.id.splashFragment) show(main.get(), "target/screenshot-splash.png")
        // Run until the splash has handed over to the next screen (or 20 s have passed).
        runApp(main) { main.get().getNavController().currentDestination?.id == R.id.splashFragment }
        show(main.get(), "target/screenshot.png")

        // On the first start that is the language screen: Save, then the onboarding's three pages
        // lead to home, as a user goes on.
        if (main.destination == R.id.languageFragment) {
            tap(main.view(R.id.tvSave))
            runApp(main) { main.destination == R.id.languageFragment }
            repeat(3) { tap(main.view(R.id.tvNext)) }
            runApp(main) { main.destination == R.id.onboardingFragment }
            show(main.get(), "target/screenshot-home.png")
        }
    }

    /** Prints the screen's name and visible texts, and draws it into a PNG file. */
    private fun show(screen: Activity, path: String) {
        val destination = (screen as MainActivity).getNavController().currentDestination
        println("screen: ${destination?.let { it.label ?: screen.resources.getResourceEntryName(it.id) }}")
        texts(screen.window.decorView).forEach { println("  $it") }

        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(path)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
