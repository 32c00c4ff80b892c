/*
 * Drives a first start on a fixed phone-sized screen, from the splash through language choice and
 * onboarding to home. Static state is reset first, so whatever ran before in the sandbox does not
 * change the route. runApp lets the app run, closing any ad placeholder it opens, until the
 * current destination changes. Taps then move each screen on.
 */
package dev.norletor.controlcenter.screens

import dev.norletor.controlcenter.runApp
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.setup.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The first start, from MainActivity: splash, language, onboarding, home (on a phone-sized screen). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FirstRunTest {
    @Before
    fun reset() {
        // MainActivity.intentType and languagePref outlive a test in the shared sandbox; resetting
        // them keeps the route the same each run.
        MainActivity.intentType = 0
        AppPreferences.languagePref = "English"
    }

    @Test
    fun firstStartGoesThroughLanguageAndOnboardingToHome() {
        val main = launchMain()
        runApp(main) { main.destination == R.id.splashFragment }
        assertEquals(R.id.languageFragment, main.destination)
        // in the first-run flow there is no back button, only Save
        assertEquals(View.GONE, main.view<View>(R.id.ivBack).visibility)
        val list = main.view<RecyclerView>(R.id.rvLanguage)
        // 38 languages are listed.
        assertEquals(38, list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the !! fails
        // the test there.
        val row = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView }
        tap(row(1))
        // single choice: the tapped row is the only one checked
        val checked = (0 until list.childCount).filter { list.getChildAt(it).requireViewById<RadioButton>(R.id.rbLanguage).isChecked }
        assertEquals(listOf(1), checked.map { list.getChildAdapterPosition(list.getChildAt(it)) })
        assertEquals("Tiếng Việt", row(1).requireViewById<TextView>(R.id.tvLanguage).text)

        tap(main.view(R.id.tvSave))
        runApp(main) { main.destination == R.id.languageFragment }
        assertEquals(R.id.onboardingFragment, main.destination)
        assertEquals("Tiếng Việt", AppPreferences.languagePref)
        assertEquals("vi", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // three pages, one dot each: Next, Next, then Get started
        assertEquals(3, main.view<android.view.ViewGroup>(R.id.llIndicator).childCount)
        val button = main.view<TextView>(R.id.tvNext)
        // The label is read before each tap: two taps on Next, then the third tap on Get started
        // leaves onboarding.
        val texts = List(3) { button.text.toString().also { tap(button) } }
        assertEquals(listOf("Next", "Next", "Get started"), texts)
        runApp(main) { main.destination == R.id.onboardingFragment }
        assertEquals(R.id.homeFragment, main.destination)
        assertEquals(true, AppPreferences.skipOnboardingPref)
    }
}
