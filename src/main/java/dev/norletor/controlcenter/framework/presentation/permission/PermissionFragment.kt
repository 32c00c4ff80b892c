/*
 * Screen that shows whether each device permission the app relies on is granted and lets the user
 * grant it. When the views are set up it reads the live state of every permission and pushes it
 * into the matching AppUtils update call. Each button opens a system settings screen through an
 * activity-result launcher, or asks for a runtime permission with Dexter. When the user returns,
 * the launcher callbacks query the state again. Setup also stores the real screen size in shared
 * preferences and sets the control-center flag, and both back paths go through navigateNext.
 */
package dev.norletor.controlcenter.framework.presentation.permission

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.controlcenter.ios.controlcenter.R
import com.karumi.dexter.Dexter
import dev.norletor.controlcenter.databinding.PremissionFragmentBinding
import dev.norletor.controlcenter.util.PermissionsListener
import dev.norletor.controlcenter.util.ServicePermissionUtils
import dev.norletor.haki.HakiCore
import dialogs.AccessibilityDialog
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import app.util3.AppUtils

class PermissionFragment : PermissionFragmentBase<PremissionFragmentBinding>() {

    private val navArgsLazy = navArgs<PermissionFragmentArgs>()
    /**
     * Lazy, so the navigation arguments are read only on first use, after the fragment has its
     * arguments, rather than during construction.
     */
    private val isSplash: Boolean by lazy { navArgsLazy.value.isSplash }

    /**
     * Launchers are registered as property initializers because AndroidX requires registration
     * before the fragment is created. Each callback ignores the returned result code and queries
     * the real permission state, since these settings screens do not report a grant back.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.updateAllDisplayPermission(
                this,
                Settings.canDrawOverlays(requireContext())
            )
        }


    private val writeSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.updateModifyPermission(
                this,
                Settings.System.canWrite(requireContext())
            )
        }


    private val notificationPolicyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Do Not Disturb access is read from
            // NotificationManager.isNotificationPolicyAccessGranted rather than from a manifest
            // permission check.
            val granted = (requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager).isNotificationPolicyAccessGranted
            AppUtils.updateDoNotDisturbPermission(this, granted)
        }


    private val accessibilityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.updateAccessibilityPermission(
                this,
                ServicePermissionUtils.isAccessibilityServiceEnabled(requireContext())
            )
        }


    private val notificationListenerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.updateNotificationPermission(
                this,
                ServicePermissionUtils.isNotificationListenerEnabled(requireContext())
            )
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PremissionFragmentBinding
        get() = PremissionFragmentBinding::inflate

    override fun setupViews(view: View) {
        // Relies on the base class having inflated the binding before setupViews runs; if it is
        // null, the !! throws.
        val binding = binding!!

        // Without a context, the status sync is skipped, but the click listeners below are still
        // attached.
        context?.let { context ->
            if (Settings.System.canWrite(context)) {
                AppUtils.updateModifyPermission(this, true)
            } else {
                AppUtils.updateModifyPermission(this, false)
            }

            if (Settings.canDrawOverlays(context)) {
                AppUtils.updateAllDisplayPermission(this, true)
            } else {
                AppUtils.updateAllDisplayPermission(this, false)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.isNotificationPolicyAccessGranted) {
                AppUtils.updateDoNotDisturbPermission(this, true)
            } else {
                AppUtils.updateDoNotDisturbPermission(this, false)
            }

            if (ServicePermissionUtils.isNotificationListenerEnabled(context)) {
                AppUtils.updateNotificationPermission(this, true)
            } else {
                AppUtils.updateNotificationPermission(this, false)
            }
            // On API 31 and above, Bluetooth needs the runtime BLUETOOTH_CONNECT permission; below
            // that, BLUETOOTH_ADMIN is checked. The same choice is repeated in the Bluetooth
            // button's request.
            if (ContextCompat.checkSelfPermission(
                    context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH_ADMIN
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                AppUtils.updateBluetoothPermission(this, true)
            } else {
                AppUtils.updateBluetoothPermission(this, false)
            }

            if (ServicePermissionUtils.isAccessibilityServiceEnabled(context)) {
                AppUtils.updateAccessibilityPermission(this, true)
            } else {
                AppUtils.updateAccessibilityPermission(this, false)
            }
            // The flash status is tied to the CAMERA permission; a denied result sets it false and
            // a granted one sets it true.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppUtils.updateFlashPermission(this, false)
            } else {
                AppUtils.updateFlashPermission(this, true)
            }
        }
        binding.clBack.setDebouncedClickListener{
            navigateNext()
        }
        binding.tvActiveAllDisplay.setDebouncedClickListener{
            launchIntent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${requireContext().packageName}"),
                "overlayPermission"
            )
        }
        // Uses a literal package name in the URI instead of packageName, and passes suppressAd =
        // false, so the next ad is not suppressed for this screen.
        binding.tvActiveModify.setDebouncedClickListener{
            launchIntent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:com.controlcenter.ios.controlcenter"),
                "writeSettingsPermission",
                suppressAd = false
            )
        }
        binding.tvActiveDisturb.setDebouncedClickListener{
            launchIntent(
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                caller = "notificationPolicyPermission"
            )
        }
        binding.tvActiveAccessibility.setDebouncedClickListener{
            // The explanation dialog is shown first; the settings screen opens only from the
            // dialog's callback.
            AccessibilityDialog(requireContext()) {
                launchIntent(
                    Settings.ACTION_ACCESSIBILITY_SETTINGS,
                    caller = "accessibilityPermission"
                )
            }.show()
        }
        binding.tvActiveNotification.setDebouncedClickListener{
            // The raw action string is the value behind
            // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
            launchIntent(
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                caller = "notificationListenerPermission"
            )
        }
        binding.tvActiveBluetooth.setDebouncedClickListener{
            // The activity?.let guard means requireActivity() inside cannot throw; with no
            // activity, the click does nothing. Dexter's listener updates the stored status on
            // grant or denial.
            activity?.let {
                Dexter.withContext(requireActivity())
                    .withPermissions(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH_ADMIN
                    )
                    .withListener(
                        PermissionsListener(
                            {
                                AppUtils.updateBluetoothPermission(this, true)
                            }, {
                                AppUtils.updateBluetoothPermission(this, false)
                            }, 0
                        )
                    )
                    .check()
            }

        }
        binding.tvActiveFlash.setDebouncedClickListener{
            activity?.let {
                Dexter.withContext(requireActivity())
                    .withPermissions(
                        Manifest.permission.CAMERA
                    )
                    .withListener(
                        PermissionsListener(
                            {
                                AppUtils.updateFlashPermission(this, true)
                            }, {
                                AppUtils.updateFlashPermission(this, false)
                            }, 1
                        )
                    )
                    .check()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            navigateNext()
        }
        val res = IntArray(2)

        // Needs an attached activity: if activity is null, the unchecked cast of null to
        // WindowManager throws.
        val windowmanager =
            activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point =
            Point()
        // getRealSize fills the point with the full display size, including system bars, for
        // example 1080 by 2400 on a phone in portrait.
        windowmanager.defaultDisplay.getRealSize(point)
        Log.d("TAGDNDNDNDNDOPP", point.x.toString())
        Log.d("TAGDNDNDNDNDOPP", point.y.toString())
        // width, height and the unset notification-area size
        val screen = intArrayOf(point.x, point.y, res[1])
        // Each value is written only when it is nonzero, so a zero reading never overwrites a
        // stored size. Every key gets its own edit and asynchronous apply.
        if (screen[0] != 0) {
            activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()?.putInt("width_s", screen[0])?.apply()
        }
        if (screen[1] != 0) {
            activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()?.putInt("height_s", screen[1])?.apply()
        }
        if (screen[2] != 0) {
            activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()
                ?.putInt("noti_s", screen[2])?.apply()
        }
        // The flag is written as true every time the views are set up, whatever the permission
        // results.
        activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()?.putBoolean("ena_control_center", true)?.apply()
    }

    override fun setupListeners(view: View) = Unit



    /**
     * Routes a settings intent to the launcher whose callback re-checks that permission. The
     * caller string picks the launcher; an unknown caller launches nothing, but any ad suppression
     * has already been set.
     */
    private fun launchIntent(
        action: String,
        data: Uri? = null,
        caller: String,
        suppressAd: Boolean = true
    ) {
        if (suppressAd) {
            // Set before launching, presumably so that returning from the settings screen does not
            // trigger the next ad.
            HakiCore.getAdManager().suppressNextAd = true
        }
        Intent(action).apply {
            // The data URI is attached only when one is given; otherwise the bare action opens the
            // general settings page.
            data?.let { this.data = it }
        }.let { intent ->
            when (caller) {
                "overlayPermission" ->
                    overlayPermissionLauncher.launch(intent)
                "writeSettingsPermission" ->
                    writeSettingsLauncher.launch(intent)
                "notificationPolicyPermission" ->
                    notificationPolicyLauncher.launch(intent)
                "accessibilityPermission" ->
                    accessibilityLauncher.launch(intent)
                "notificationListenerPermission" ->
                    notificationListenerLauncher.launch(intent)
            }
        }
    }

    private fun navigateNext() {
        // From the splash flow this goes to home; otherwise it pops back to the previous screen.
        if (isSplash){
            navigateWithOptions(R.id.permissionFragment, ActionOnlyNavDirections(R.id.action_permissionFragment_to_homeFragment))
        }else{
            navController.popBackStack()
        }
    }

    /**
     * Only calls super; no lifecycle work is done here.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
