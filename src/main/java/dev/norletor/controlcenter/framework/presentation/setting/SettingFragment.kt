/*
 * Builds the settings screen: rows navigate back, open the user manual, open a privacy page in an
 * external app, and show the current version text. Row clicks go through debounced listeners.
 * While the screen is visible, onStart and onStop send paired hide and show actions to the control
 * center service through ControlCenterServiceHelper.
 */
package dev.norletor.controlcenter.framework.presentation.setting

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import com.controlcenter.ios.controlcenter.R
import databinding.SettingFragmentBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import app.util4.GuardUtils.Companion.setDebouncedClickListener

class SettingFragment : SettingFragmentBase<SettingFragmentBinding>() {

    /**
     * A reference to the generated inflate function, used to create the binding that setupViews
     * reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingFragmentBinding
        get() = SettingFragmentBinding::inflate

    override fun setupViews(view: View) {
        binding.apply {
            clBack.setDebouncedClickListener {
                navController.navigateUp()
            }
            clFeedback.setDebouncedClickListener {
            }
            clUpdate.setDebouncedClickListener {
                context
            }

            clUserManual.setDebouncedClickListener {
                // Passes this screen's destination id with a direction that carries only the
                // action id, so no arguments reach the manual screen.
                navigateWithOptions(
                    R.id.settingFragment,
                    ActionOnlyNavDirections(R.id.action_settingFragment_to_questionUserManualFragment)
                )
            }

            clPrivacyPolicy.setDebouncedClickListener {
                // Context is null once the fragment is detached, so the click does nothing then.
                val navContext = context ?: return@setDebouncedClickListener
                val urlString = "https://privacy.example/policy"
                // Fall back to an http scheme when the address has none
                val url = if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                    "http://$urlString"
                } else {
                    urlString
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // startActivity throws when no app can handle ACTION_VIEW for the URI, and the
                // catch keeps that from crashing the screen.
                try {
                    navContext.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            tvCurrentVersion.text = getString(R.string.current_version) + "1.0.34"

        }
    }

    override fun setupListeners(view: View) {

    }
    override fun onStart() {
        super.onStart()
        // Each onStart hide is matched by the show sent in onStop.
        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_hide_et"
        }
    }

    override fun onStop() {
        super.onStop()
        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_show_et"
        }
    }
}
