/*
 * Drives the home screen of the control-center app. setupViews runs once per view and wires the
 * on/off switch, the cards that open other screens (most of them behind an interstitial ad), the
 * privacy-policy and rating links, a press-back-twice-to-exit rule, and the native and banner ad
 * slots. onResume reads the saved preference and the service permissions again and passes a state
 * code (1, 2 or 3) to updateViewState. It also shows an "applied" toast once when the companion
 * flag has been set.
 */
package dev.norletor.controlcenter.framework.presentation.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.databinding.HomeFragmentBinding
import dev.norletor.controlcenter.databinding.LayoutToastBinding
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.controlcenter.util.PrefUtil
import dev.norletor.controlcenter.util.RemoveViewOnClickListener
import dev.norletor.controlcenter.util.RemoveViewRunnable
import dev.norletor.controlcenter.util.ServicePermissionUtils
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.jutsu.ui.dialog.RatingDialog
import app.util.HakiUtils
import app.tracking.ScreenTracker
import app.di.wiring.FragmentContextWrapper as HostContextWrapper
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import android.view.ViewGroup

class HomeFragment(val prefUtil: PrefUtil) : HomeHiltFragment<HomeFragmentBinding>() {

    /**
     * Launchers are created as fields because registerForActivityResult must be called before the
     * fragment is created; their result callbacks are empty, so results are ignored.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { }

    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { }
    }

    @JvmField
    val setupMusicLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        /**
         * Read and cleared in onResume, so the applied toast appears once each time the flag is
         * set to true.
         */
        @JvmField
        var showAppliedToast = false
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeFragmentBinding get() = HomeFragmentBinding::inflate

    override fun setupViews(view: View) {
        needLogScreen = true
        ScreenTracker.trackScreen("scHome_View")
        val fragment = this
        // Turning the switch on saves the preference only when permissions are granted; otherwise
        // state 3 is shown and the saved value stays unchanged. Turning it off always saves false.
        binding.svActive.setOnStateChangedListener { state ->
            if (state) {
                // The `as` cast throws a ClassCastException unless the fragment's context is a
                // HostContextWrapper.
                if (ServicePermissionUtils.hasRequiredPermissions(requireContext() as HostContextWrapper)) {
                    AppPreferences.setIsShowControl(prefUtil, true)
                    fragment.showViewActive(1, true)
                } else {
                    fragment.updateViewState(3, true)
                }
            } else {
                AppPreferences.setIsShowControl(prefUtil, false)
                fragment.updateViewState(3, false)
            }
        }

        binding.clControl.setDebouncedClickListener {
            HakiCore.trackEvent("scHome_CustomControl_Click")
            // Navigation is passed as the callback to showFullscreenAd, so the screen opens only
            // when that helper invokes it.
            HakiUtils.showFullscreenAd(HakiCore.createPlacement("scHome_Click_CustomControl_Interstital", true).interstitial(), requireActivity()) {
                navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToControlInAppFragment())
            }
        }

        binding.clBackground.setDebouncedClickListener {
            HakiCore.trackEvent("scHome_Background_Click")
            HakiUtils.showFullscreenAd(HakiCore.createPlacement("scHome_Click_Background_Interstital", true).interstitial(), requireActivity()) {
                navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToBackgroundFragment())
            }
        }

        binding.clDefault.setDebouncedClickListener {
            HakiUtils.showFullscreenAd(HakiCore.createPlacement("scHome_Click_CustomControl_Interstital", true).interstitial(), requireActivity()) {
                navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToDefaultAppsAction())
            }
        }

        // The language and settings cards navigate at once, without an ad.
        binding.clLang.setDebouncedClickListener {
            HakiCore.trackEvent("scHome_Language_Click")
            navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToLanguageAction())
        }

        binding.clEdge.setDebouncedClickListener {
            HakiCore.trackEvent("scHome_Position_Click")
            HakiUtils.showFullscreenAd(HakiCore.createPlacement("scHome_Click_Position_Interstital", true).interstitial(), requireActivity()) {
                navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToEdgeTriggerFragment())
            }
        }

        binding.clSetting.setDebouncedClickListener {
            navigateWithOptions(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToSettingFragment())
        }

        binding.clPrivacyPolicy.setDebouncedClickListener {
            val context = requireActivity()
            // A device with no app for ACTION_VIEW throws ActivityNotFoundException here, and the
            // catch shows a toast instead of crashing.
            try {
                val uri = Uri.parse("https://policy.example/control-center-privacy-policy/")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show()
            }
        }

        // Comparing with `== true` treats a null preference as off.
        binding.imvVibrationEnd.b(AppPreferences.vibrationPref == true)
        binding.imvVibrationEnd.setOnStateChangedListener {
            AppPreferences.vibrationPref = it
        }

        binding.clRate.setDebouncedClickListener {
            RatingDialog(requireActivity(), { rating ->
                HakiCore.trackEvent("popRate_CLICK_Rated")
                // Only a rating of 5 or more opens the store page. Lower ratings log the same
                // Later event as dismissing the dialog.
                if (rating >= 5) {
                    HakiCore.trackEvent("popRate_CLICK_Rated_5")
                    val context = requireActivity()
                    val url = "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    HakiCore.trackEvent("popRate_CLICK_Later")
                }
            }, {
                HakiCore.trackEvent("popRate_CLICK_Later")
            }).show()
        }

        // Passing `this` ties the callback to the fragment's lifecycle, so it stops handling back
        // presses once the fragment is destroyed. Example: a press at 0 s shows the toast and a
        // second press at 1.5 s finishes the activity. If the second press comes at 2.5 s, the
        // flag has already been reset, so the toast shows again.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (backPressedOnce) {
                activity?.finish()
            } else {
                backPressedOnce = true
                Toast.makeText(context, getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    backPressedOnce = false
                }, 2000)
            }
        }

        // The containers are cleared first so each holds only the ad view added below, even if
        // setupViews runs again.
        binding.frNative.removeAllViews()
        binding.frBanner.removeAllViews()

        // The template is styled with app colors and 20 radii before getView builds the native ad
        // from it.
        val nativeTemplate = NativeTemplate.MD1
        nativeTemplate.setLayoutBackgroundColor(requireContext().getColor(R.color.color_ads_bg))
        nativeTemplate.setLayoutBorderColor(requireContext().getColor(R.color.color_ads_border))
        nativeTemplate.setButtonRadius(20)
        nativeTemplate.setLayoutRadius(20)
        nativeTemplate.setTextColor(requireContext().getColor(R.color.black))
        nativeTemplate.setButtonColor(requireContext().getColor(R.color.color_ads_button))
        nativeTemplate.setButtonTextColor(requireContext().getColor(R.color.white))
        nativeTemplate.setAdAttributionColor(requireContext().getColor(R.color.color_ads_label))

        val nativeView = HakiCore.createPlacement("scHome_INLINE_TOP", true).native().getView(requireActivity(), nativeTemplate)
        binding.frNative.addView(nativeView)

        val bannerView = HakiCore.createPlacement("scHome_INLINE_BOTTOM", true).banner().getView(requireActivity())
        binding.frBanner.addView(bannerView)
    }

    /**
     * Shared between the back callback and the delayed reset it posts.
     */
    var backPressedOnce = false

    override fun setupListeners(view: View) {
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            prefUtil.prefs.getBoolean("IS_SHOW_GUIDE", false)
        }

        // The flag is cleared before the toast is built, so a later resume does not show it again.
        if (showAppliedToast) {
            showAppliedToast = false
            context?.let {
                val groupDialog = binding.groupDialog
                val message = getString(R.string.applied)
                // The view is inflated without a parent and then attached to groupDialog by hand.
                val toastView = LayoutInflater.from(it).inflate(R.layout.layout_toast, null)
                groupDialog.addView(toastView)
                val handler = Handler(it.mainLooper)
                // Removal is scheduled 2000 ms later. The click listener receives the same handler
                // and runnable along with the views.
                val removeToast = RemoveViewRunnable(0, toastView, groupDialog)
                handler.postDelayed(removeToast, 2000L)
                val toastBinding = LayoutToastBinding.bind(toastView)
                toastBinding.tvContentToast.text = message
                toastBinding.root.setOnClickListener(
                    RemoveViewOnClickListener(handler, removeToast, groupDialog, toastView, 0)
                )
            }
        }

        context?.let {
            // IS_SHOW_CONTROL defaults to true. With permissions granted, an enabled preference
            // gives state 1 and a disabled one gives state 2. Without permissions the state is
            // always 3. Example: on a fresh install with permissions granted the key is missing,
            // so state 1 is shown.
            when {
                prefUtil.prefs.getBoolean("IS_SHOW_CONTROL", true) &&
                        ServicePermissionUtils.hasRequiredPermissions(it as HostContextWrapper) ->
                    updateViewState(1, false)

                !prefUtil.prefs.getBoolean("IS_SHOW_CONTROL", true) &&
                        ServicePermissionUtils.hasRequiredPermissions(it as HostContextWrapper) ->
                    updateViewState(2, false)

                else ->
                    updateViewState(3, false)
            }
        }
    }

}
