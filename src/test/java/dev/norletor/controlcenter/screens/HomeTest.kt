/*
 * Drives the home screen under Robolectric as a user would. Each test reaches home through
 * openHome (splash, the permission screen, its back button) and presses views with tap, which
 * waits out the click debounce and idles the main looper. It then checks the navigation
 * destination, preferences, dialogs and the intents the shadowed application recorded. The
 * activation test grants every needed permission through the shadow and secure settings before
 * home opens, while the permission test leaves most of them missing. MainActivity.intentType is
 * reset before each test, and preferences, static flags and the interstitial cooldown are set
 * directly wherever a flow depends on them.
 */
package dev.norletor.controlcenter.screens

import dev.norletor.controlcenter.runApp
import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.framework.presentation.home.HomeFragment
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.controlcenter.singletonComponent
import dev.norletor.controlcenter.util.SwitchCustom
import dev.norletor.jutsu.ui.component.JutsuRatingBar
import app.dialog.LoadingDialog
import dev.norletor.haki.ads.fullscreen.FullscreenCooldown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Home (opened as a user gets there) and the complete screen. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {
    /**
     * The Robolectric application; its shadow grants runtime permissions and records the services
     * and activities the app starts, which the assertions read back.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Reset before every test so each one starts from the same value of this class-level
        // field, whatever an earlier test left in it.
        MainActivity.intentType = 0
    }

    /** The four permissions activating needs: write settings (granted here by default), Bluetooth, the listener, the service. */
    private fun grantRequiredPermissions() {
        // Bluetooth connect is a runtime permission, so it is granted on the shadow; the listener
        // and the accessibility service are granted by writing the secure settings the system
        // would write.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // The component's package is exactly this app's, so listener access counts as held; the
        // permission test shows that a longer package beginning with this one does not count.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x.Listener")
        Settings.Secure.putInt(app.contentResolver, "accessibility_enabled", 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/${ServiceControl::class.java.name}")
    }

    @Test
    fun activateWithThePermissionsShowsCompleteAndStartsTheOverlay() {
        // Granted before home opens, so the switch is already checked when read below.
        grantRequiredPermissions()
        val main = openHome()
        val switch = main.view<SwitchCustom>(R.id.svActive)
        assertTrue(switch.isChecked)
        // The first tap turns the control center off and clears IS_SHOW_CONTROL, which is why it
        // is read with a default of true.
        tap(switch)
        assertFalse(singletonComponent().prefUtil().prefs.getBoolean("IS_SHOW_CONTROL", true))
        // Cleared so that nextStartedService below returns the command sent by the second
        // activation, not an earlier one.
        shadowOf(app).clearStartedServices()

        // as after 30 s: the interstitial of the splash no longer holds back the next one
        FullscreenCooldown.lastShownAt = 0
        tap(switch)
        // Runs the app as long as home is still the destination, so the interstitial and the
        // navigation after it can finish.
        runApp(main) { main.destination == R.id.homeFragment }
        assertEquals(R.id.completeFragment, main.destination)
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
        assertTrue(singletonComponent().prefUtil().prefs.getBoolean("IS_SHOW_CONTROL", false))
        // Activation is recorded in two stores: the prefUtil preferences and the plain
        // shared-preferences file named sharedpreferences.
        assertTrue(app.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("ena_control_center", false))
        val command = shadowOf(app).nextStartedService
        assertEquals(ServiceControl::class.java.name, command.component!!.className)
        // A missing extra would read as the default 0 and fail this check.
        assertEquals(11, command.getIntExtra("data_id_notification", 0))

        // The complete screen's Done (OK) and Home (back) each return home after their interstitial
        tap(main.view(R.id.tvDone))
        runApp(main) { main.destination == R.id.completeFragment }
        assertEquals(R.id.homeFragment, main.destination)
        // The first tap turns it off and the second turns it back on, reaching the complete screen
        // again so its Home button can be checked too.
        tap(main.view(R.id.svActive))
        tap(main.view(R.id.svActive))
        runApp(main) { main.destination == R.id.homeFragment }
        tap(main.view(R.id.ivHome))
        runApp(main) { main.destination == R.id.completeFragment }
        assertEquals(R.id.homeFragment, main.destination)
    }

    @Test
    fun activateWithAPermissionMissingOpensThePermissionScreen() {
        // Only camera is granted, so Bluetooth, the listener and the accessibility service stay
        // missing; the switch starts unchecked and a tap opens the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = openHome()
        assertFalse(main.view<SwitchCustom>(R.id.svActive).isChecked)
        tap(main.view(R.id.svActive))
        assertEquals(R.id.permissionFragment, main.destination)

        // Each row shows its state: write settings and camera granted, the others to allow
        val shown = { id: Int -> main.view<View>(id).visibility == View.VISIBLE }
        // Rows in order are write settings, overlay, do not disturb, notification, Bluetooth,
        // accessibility and flash; only write settings and flash (camera) show their done mark,
        // while Bluetooth stays false since BLUETOOTH_CONNECT was not granted.
        assertEquals(listOf(true, false, false, false, false, false, true),
            listOf(R.id.tvDoneModify, R.id.tvDoneAllDisplay, R.id.tvDoneDisturb, R.id.tvDoneNotification,
                R.id.tvDoneBluetooth, R.id.tvDoneAccessibility, R.id.tvDoneFlash).map(shown))
        assertTrue(shown(R.id.tvActiveAllDisplay) && !shown(R.id.tvActiveFlash))

        // a row opens its system screen; the row is refreshed on return
        tap(main.view(R.id.tvActiveAllDisplay))
        // The tap starts the overlay settings screen for a result; the test grants overlays on the
        // shadow and returns RESULT_OK, and the row is read again on that result.
        val request = shadowOf(main.get()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main.get()).receiveResult(request, android.app.Activity.RESULT_OK, null)
        assertTrue(shown(R.id.tvDoneAllDisplay))
        // another app whose package begins with this one's holds the listener access
        tap(main.view(R.id.tvActiveNotification))
        val listenerRequest = shadowOf(main.get()).nextStartedActivityForResult.intent
        // The listener is now held only by a package whose name begins with this app's, and the
        // row stays not done, so a prefix match is not enough.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}.helper/x.Listener")
        shadowOf(main.get()).receiveResult(listenerRequest, android.app.Activity.RESULT_OK, null)
        assertFalse(shown(R.id.tvDoneNotification))

        // accessibility goes through its explaining dialog first
        tap(main.view(R.id.tvActiveAccessibility))
        // The accessibility row first shows an AlertDialog, and only its positive button starts
        // the accessibility settings screen.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main.get()).nextStartedActivityForResult.intent.action)

        // opened from home, Back returns there
        main.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.homeFragment, main.destination)
    }

    @Test
    fun languageCardOpensTheLanguageScreenWithItsBackButton() {
        val main = openHome()
        tap(main.view(R.id.clLang))
        assertEquals(R.id.languageFragment, main.destination)
        assertEquals(View.VISIBLE, main.view<View>(R.id.ivBack).visibility)
        assertTrue((main.view<View>(R.id.tvTitle).layoutParams as android.view.ViewGroup.MarginLayoutParams).leftMargin > 0)
        tap(main.view(R.id.ivBack))
        runApp(main) { main.destination == R.id.languageFragment }
        assertEquals(R.id.homeFragment, main.destination)
    }

    @Test
    fun languageSavedFromHomeRestartsTheApp() {
        // Set to English first so that picking adapter position 4 is a change, which the save
        // turns into Español.
        AppPreferences.languagePref = "English"
        val main = openHome()
        tap(main.view(R.id.clLang))
        tap(main.view<androidx.recyclerview.widget.RecyclerView>(R.id.rvLanguage).findViewHolderForAdapterPosition(4)!!.itemView)
        tap(main.view(R.id.tvSave))
        // runApp keeps the app running while the activity is not finishing and returns the intents
        // started meanwhile, of which exactly one must restart MainActivity.
        val started = runApp(main) { !main.get().isFinishing }
        assertTrue(main.get().isFinishing)
        assertEquals("Español", AppPreferences.languagePref)
        val restart = started.single { it.component?.className == MainActivity::class.java.name }
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags)
    }

    @Test
    fun fiveStarRatingOpensTheStore() {
        val main = openHome()
        tap(main.view(R.id.clRate))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Child 4 of the rating bar is its fifth star; submitting five stars starts a view intent
        // on the app's store page.
        tap(dialog.requireViewById<JutsuRatingBar>(R.id.ratingBar).getChildAt(4))
        tap(dialog.requireViewById<View>(R.id.btnSubmit))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun homeControls() {
        val main = openHome()
        // the native and banner ad containers are filled
        assertEquals(1, main.view<android.view.ViewGroup>(R.id.frNative).childCount)
        assertEquals(1, main.view<android.view.ViewGroup>(R.id.frBanner).childCount)
        // the vibration switch shows and toggles the setting
        val vibration = main.view<SwitchCustom>(R.id.imvVibrationEnd)
        // vibrationPref is compared with true, so an unset value counts as off.
        assertEquals(AppPreferences.vibrationPref == true, vibration.isChecked)
        tap(vibration)
        assertEquals(vibration.isChecked, AppPreferences.vibrationPref)
        // privacy policy link
        tap(main.view(R.id.clPrivacyPolicy))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        // the "applied" toast another screen asks for shows on return
        HomeFragment.showAppliedToast = true
        main.pause().resume()
        assertEquals(app.getString(R.string.applied), main.view<TextView>(R.id.tvContentToast).text)
        // double back exits
        main.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.click_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.get().isFinishing)
        main.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(main.get().isFinishing)
    }
}


