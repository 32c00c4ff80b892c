package dev.norletor.controlcenter.screens2

import dev.norletor.controlcenter.installApp
import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.presentation.defaultapps.DefaultAppsFragment
import dev.norletor.controlcenter.framework.presentation.defaultapps.add.AddDefaultAppFragment
import dev.norletor.controlcenter.launchMainSeeded
import dev.norletor.controlcenter.storedTiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The default-apps list and choosing the app a built-in tile opens. */
@RunWith(AppTestRunner::class)
class DefaultAppsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun calculator() = storedTiles().single { it.idStringName == "calculator" }

    @Test
    fun choosingAnAppForTheCalculatorTileSavesIt() {
        installApp("com.example.calculator", "My Calc")
        installApp("com.example.notes", "Notes")
        installApp("com.google.android.apps.chromecast.app", "Home")
        val main = launchPastSplash()
        val list = main.open<DefaultAppsFragment>(R.id.defaultAppsFragment, bundleOf("isSetting" to false)).binding
        until { list.rcDefault.adapter!!.itemCount == 4 }
        // the tiles that open an app (isType 1), none chosen yet
        val names = (0 until 4).map { list.rcDefault.row(it).findViewById<TextView>(R.id.tvAppName).text.toString() }
        assertEquals(listOf("Stopwatch", "Calculator", "Camera", "Voice Recorder"), names)

        // the QR scanner is missing and offered from the store; the screen app is installed
        assertEquals("Install", list.tvInstallQr.text.toString())
        assertEquals("Installed", list.tvInstallScreen.text.toString())
        tap(list.tvInstallQr)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.scan.qrcode.barcodescanner.qrscanner", store.dataString)

        tap(list.rcDefault.row(1))
        assertEquals(R.id.addDefaultAppFragment, main.destination())
        assertEquals(calculator().idApp, main.get().getNavController().currentBackStackEntry!!.arguments!!.getInt("ID_APP"))
        val add = main.screen<AddDefaultAppFragment>().binding
        until { !add.prInclude.isShown }
        assertEquals("Default app for Calculator", add.tvControl.text.toString())
        // only the apps whose package matches the tile's keyword
        assertEquals(1, add.rcAddApp.adapter!!.itemCount)
        val row = add.rcAddApp.row(0)
        assertEquals("My Calc", row.findViewById<TextView>(R.id.tvAppName).text.toString())
        tap(row.findViewById<RadioButton>(R.id.imvRemove))
        main.get().onBackPressedDispatcher.onBackPressed()
        until { calculator().packageName == "com.example.calculator" }
        assertEquals("My Calc", calculator().nameDisplay)
        assertTrue(broadcastActions().contains("intent_update_list_app_data"))
        assertEquals(R.id.defaultAppsFragment, main.destination())

        // opened again, the saved app is preselected
        tap(main.screen<DefaultAppsFragment>().binding.rcDefault.row(1))
        val again = main.screen<AddDefaultAppFragment>().binding
        until { again.rcAddApp.adapter!!.itemCount == 1 }
        until { again.rcAddApp.row(0).findViewById<RadioButton>(R.id.imvRemove).isChecked }
        tap(again.clBack)

        // the list now shows the tile with its chosen app
        val back = main.screen<DefaultAppsFragment>().binding
        until { back.rcDefault.row(1).findViewById<TextView>(R.id.tvNameApp)?.text?.toString() == "My Calc" }
        // opened from home (isSetting false), back goes home
        tap(back.clBack)
        assertEquals(R.id.homeFragment, main.destination())
    }

    @Test
    fun fromTheLauncherIntentATileWithoutMatchingAppsListsAllAppsAndBackGoesHome() {
        installApp("com.example.notes", "Notes")
        // an earlier run seeded the tiles (the seed and the installed-apps sync run side by side, so
        // the calculator's id is read back); the intent names the calculator tile
        launchMainSeeded().pause().stop().destroy()
        val main = launchPastSplash(Intent().putExtra("default", "default").putExtra("id_app", "${calculator().idApp}"))
        assertEquals(R.id.addDefaultAppFragment, main.destination())
        val add = main.screen<AddDefaultAppFragment>().binding
        until { !add.prInclude.isShown }
        assertEquals("Default app for Calculator", add.tvControl.text.toString())
        // no calculator app: every installed app is offered, none preselected
        val installed = storedTiles().filter { it.isType == AppControl.IS_APP }
        assertTrue(installed.any { it.packageName == "com.example.notes" })
        assertEquals(installed.size, add.rcAddApp.adapter!!.itemCount)
        (0 until installed.size).forEach {
            assertFalse(add.rcAddApp.row(it).findViewById<RadioButton>(R.id.imvRemove).isChecked)
        }
        // leaving without a choice keeps the tile as it was and goes on to home
        tap(add.clBack)
        assertEquals(R.id.homeFragment, main.destination())
        assertEquals(AppControl.PACKET_DEFAULT, calculator().packageName)
    }
}
