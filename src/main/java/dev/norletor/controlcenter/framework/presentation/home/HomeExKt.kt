@file:JvmName("HomeExKt")

package dev.norletor.controlcenter.framework.presentation.home

import android.content.Intent
import ads.showFullscreenAd
import com.controlcenter.ios.controlcenter.R
import databinding.HomeBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.haki.HakiCore
import app.dialog.LoadingDialog

/**
 * Stores [enabled] in [AppPreferences] and shows it on the matching home switch.
 */
fun HomeFragment.setControlCenterEnabled(enabled: Boolean) {
    AppPreferences.vibrationPref = enabled
    (binding!! as HomeBinding).switchVibration.b(enabled)
}

/**
 * Applies a control-center state change from the home screen.
 *
 * @param state 1 turns the control center on, 2 and 3 turn it off (2 also clears `ena_control_center`).
 * @param showAd When turning on, whether an interstitial is shown before the change is applied.
 */
fun HomeFragment.showViewActive(state: Int, showAd: Boolean) {
    // Throws if called after the view binding has been cleared.
    val binding = this.binding!! as HomeBinding
    // State values other than 1, 2 and 3 do nothing.
    when (state) {
        1 -> {
            // With an ad, HomeViewActiveAction does the activation and also navigates to the
            // complete screen. Without an ad, activation runs at once and the screen stays.
            if (showAd) {
                val ctx = requireContext()
                val dialog = LoadingDialog(
                    ctx,
                    getString(R.string.loading_ad_title),
                    getString(R.string.loading_ad_content)
                )
                val ad = HakiCore.createPlacement("scHome_Click_OnControl_Interstital", true).interstitial()
                val hostActivity = requireActivity()
                showFullscreenAd(
                    ad,
                    hostActivity,
                    dialog,
                    null,
                    HomeViewActiveAction(this, binding)
                )
            } else {
                activateViewControl(binding)
            }
        }
        2 -> {
            // commit() writes synchronously, so the flag is stored before ServiceControl is
            // started below.
            preferences.editor.putBoolean("IS_SHOW_CONTROL", false).commit()
            binding.switchControlCenter.b(false)
            // The fragment's context is null once it is detached. A local copy keeps the null
            // check valid.
            val context = context
            if (context != null) {
                val prefs = context.getSharedPreferences("sharedpreferences", 0)
                prefs.edit().putBoolean("ena_control_center", false).apply()
            }
            // Every branch sends the same extra. The new state is carried only by the preferences
            // written above.
            val intent = Intent(this.context, ServiceControl::class.java).apply { putExtra("data_id_notification", 11) }
            // When there is no activity, the service is never notified.
            activity?.startService(intent)
        }
        3 -> {
            // This is state 2 without clearing `ena_control_center`.
            preferences.editor.putBoolean("IS_SHOW_CONTROL", false).commit()
            binding.switchControlCenter.b(false)
            val intent = Intent(context, ServiceControl::class.java).apply { putExtra("data_id_notification", 11) }
            activity?.startService(intent)
        }
    }
}

/**
 * Turns the control center on: saves `IS_SHOW_CONTROL` and `ena_control_center`, flips the switch on
 * and notifies [ServiceControl].
 */
fun HomeFragment.activateViewControl(binding: HomeBinding) {
    // IS_SHOW_CONTROL is committed synchronously, but `ena_control_center` below uses asynchronous
    // apply().
    preferences.editor.putBoolean("IS_SHOW_CONTROL", true).commit()
    binding.switchControlCenter.b(true)
    val context = context
    if (context != null) {
        val prefs = context.getSharedPreferences("sharedpreferences", 0)
        prefs.edit().putBoolean("ena_control_center", true).apply()
    }
    val intent = Intent(this.context, ServiceControl::class.java).apply { putExtra("data_id_notification", 11) }
    activity?.startService(intent)
}

/**
 * Shows and applies [state] as [showViewActive] does without an ad (1 on, 2 off, 3 off with a
 * permission missing). With [openPermission] (switched on while a permission is missing) the switch
 * goes back off and the permission screen opens instead.
 */
fun HomeFragment.updateViewState(state: Int, openPermission: Boolean) {
    if (openPermission) {
        binding.svActive.b(false)
        navigateWithOptions(R.id.homeFragment, HomeToPermissionAction())
    } else {
        showViewActive(state, false)
    }
}

/** The app's own preferences (IS_SHOW_CONTROL). */
private val HomeFragment.preferences get() = prefUtil
