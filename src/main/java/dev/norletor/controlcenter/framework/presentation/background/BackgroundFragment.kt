/*
 * Lets the user choose the control center background as wallpaper, transparent or a gallery image,
 * then applies it. setupViews reads the last choice and gallery path from the "sharedpreferences"
 * file and checks the matching radio button. The row listeners update selectedType and the radio
 * buttons, and gallery picks are handed to BackgroundResultCallback. Save shows an interstitial,
 * then writes the preferences, starts ServiceControl, clears shouldSaveOnDestroy and navigates up.
 * If the fragment is destroyed without saving, onDestroy puts back the background type captured at
 * construction and asks the service to refresh the background.
 */
package dev.norletor.controlcenter.framework.presentation.background

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ads.showFullscreenAd
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import dev.norletor.controlcenter.framework.presentation.common.setAdAttributionColor
import dev.norletor.controlcenter.framework.presentation.common.setButtonColor
import dev.norletor.controlcenter.framework.presentation.common.setButtonRadius
import dev.norletor.controlcenter.framework.presentation.common.setButtonTextColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutBackgroundColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutBorderColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutRadius
import dev.norletor.controlcenter.framework.presentation.common.setTextColor
import dev.norletor.controlcenter.constant.BackgroundType
import dev.norletor.controlcenter.databinding.FragmentBackgroundBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import com.controlcenter.ios.controlcenter.R

class BackgroundFragment : BackgroundBaseFragment<FragmentBackgroundBinding>() {
    companion object {
        const val TYPE_NONE = 0
    }

    /**
     * Read once when the fragment instance is built, falling back to the wallpaper type when the
     * preference is null. onDestroy writes this value back unless a save ran.
     */
    private val savedBackgroundType: Int =
        AppPreferences.backgroundTypePref ?: BackgroundType.WALLPAPER.type

    // 1 = wallpaper, 2 = transparent, 3 = gallery image
    @JvmField var selectedType = 1
    /**
     * Set to false only inside the save callback, so leaving by back or by any other route reverts
     * the preference.
     */
    private var shouldSaveOnDestroy = true
    /**
     * Persisted under "wallpaper_gallery" only when selectedType is 3 at save time.
     */
    @JvmField var galleryPath = ""

    /**
     * The launchers are registered as property initializers, so registration happens while the
     * fragment is being created, before it is started. Each passes its result to a new
     * BackgroundResultCallback with its own index: 0 for the GET_CONTENT intent, 1 for the photo
     * picker, 2 for settings and 3 for the permission request.
     */
    @JvmField val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BackgroundResultCallback(this, 0).onActivityResult(result)
        }

    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
            BackgroundResultCallback(this, 1).onActivityResult(result)
        }

    @JvmField val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BackgroundResultCallback(this, 2).onActivityResult(result)
        }

    /**
     * Checked only below Android 11, where the gallery is opened through a GET_CONTENT intent.
     */
    @JvmField val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            BackgroundResultCallback(this, 3).onActivityResult(permissions)
        }

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentBackgroundBinding get() {
        return FragmentBackgroundBinding::inflate
    }

    override fun setupViews(view: View) {
        HakiCore.trackScreen("scBackground_View")
        val type =
            activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.getInt("wallpaper_ct", 1)
        // A null activity gives a null type, which falls back to 1 here.
        selectedType = type ?: 1
        galleryPath = activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
            ?.getString("wallpaper_gallery", "") ?: ""
        // Any stored value other than 1 or 2, such as 3, checks the gallery button.
        if (type == 1) {
            binding.rbWallpaper.isChecked = true
        } else if (type == 2) {
            binding.rbTransparent.isChecked = true
        } else {
            binding.rbGallery.isChecked = true
        }

        // Cleared first so that running setupViews again for a recreated view does not stack a
        // second ad view in the container.
        binding.adsContainer.removeAllViews()
        val placement = HakiCore.createPlacement("scBackground_INLINE_BOTTOM", true).native()
        val nativeView = placement.getView(requireActivity(), NativeTemplate.BIG1.apply {
            setLayoutBackgroundColor(requireContext().getColor(R.color.color_ads_bg))
            setLayoutBorderColor(requireContext().getColor(R.color.color_ads_border))
            setButtonRadius(20)
            setLayoutRadius(20)
            setTextColor(requireContext().getColor(R.color.black))
            setButtonColor(requireContext().getColor(R.color.color_ads_button))
            setButtonTextColor(requireContext().getColor(R.color.white))
            setAdAttributionColor(requireContext().getColor(R.color.color_ads_label))
        })
        binding.adsContainer.addView(nativeView)


        binding.llTransparent.setDebouncedClickListener {
            HakiCore.trackEvent("scBackground_Transparent_Click")
            selectedType = 2
            binding.rbWallpaper.isChecked = false
            binding.rbTransparent.isChecked = true
            binding.rbGallery.isChecked = false
        }

        // Unlike the other rows, this one does not change selectedType itself. It only updates the
        // radio buttons and opens a picker.
        binding.llGallery.setDebouncedClickListener {
            HakiCore.trackEvent("scBackground_Gallery_Click")
            binding.rbGallery.isChecked = true
            binding.rbWallpaper.isChecked = false
            binding.rbTransparent.isChecked = false
            // The photo picker on Android 11 and later needs no storage permission, so the
            // permission loop is skipped there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                for (permission in permissions) {
                    if (activity?.let {
                            ContextCompat.checkSelfPermission(
                                it, permission
                            )
                        } != PackageManager.PERMISSION_GRANTED) {
                        // The counter grows by one on each click that finds a missing permission.
                        // For example, starting from 0, the first two such clicks show the system
                        // request, and the third, with the count at 3, opens this app's details
                        // settings instead.
                        var count = AppPreferences.countRequestGalleryPref!!
                        count++
                        AppPreferences.countRequestGalleryPref = count
                        if (AppPreferences.countRequestGalleryPref!! > 2) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts(
                                "package", activity?.packageName,
                                null

                            )
                            intent.data = uri
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            startActivity(intent)
                        } else {
                            permissionLauncher.launch(permissions)
                        }
                        // Stops at the first missing permission, so one click triggers at most one
                        // request or settings screen and never opens the gallery.
                        return@setDebouncedClickListener
                    }
                }
                galleryLauncher.launch(Intent().apply {
                    this.type = "image/*"
                    action = Intent.ACTION_GET_CONTENT
                })
            } else {
                pickMediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        }

        binding.llWallpaper.setDebouncedClickListener {
            HakiCore.trackEvent("scBackground_Wallpaper_Click")
            selectedType = 1
            binding.rbGallery.isChecked = false
            binding.rbWallpaper.isChecked = true
            binding.rbTransparent.isChecked = false
        }

        binding.tvSave.setDebouncedClickListener {
            HakiCore.trackEvent("scBackground_Apply_Click")
            // Every save step runs only in the callback given to showFullscreenAd, after the
            // interstitial flow ends.
            HakiCore.createPlacement("scBackground_Click_Apply_Interstital", true).interstitial().showFullscreenAd(
                this.requireActivity()
            ) {
                // The path is written only for the gallery type, so choosing wallpaper or
                // transparent leaves the earlier stored path in place.
                if(selectedType == 3) {
                    activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()?.putString(
                        "wallpaper_gallery",
                        galleryPath
                    )?.apply()
                }
                // This integer is the same value setupViews reads back to restore the selection on
                // the next visit.
                activity?.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)?.edit()?.putInt(
                    "wallpaper_ct",
                    selectedType
                )?.apply()
                val intent = Intent(context, ServiceControl::class.java)
                // Passes 16 under "data_id_notification" to ServiceControl.
                intent.putExtra("data_id_notification", 16)
                activity?.startService(intent)
                // Must be set before navigating up, because the navigation can destroy this
                // fragment and onDestroy would otherwise revert the type just saved.
                shouldSaveOnDestroy = false
                AppPreferences.backgroundTypePref = selectedType
                navController.navigateUp()
            }
        }
        binding.ivBack.setDebouncedClickListener {
            onBack()
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed with it.
        // The toolbar back button and the system back both go through onBack.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            onBack()
        }
    }

    override fun setupListeners(view: View) {
    }

    /**
     * Runs after any exit that did not save. It restores the captured type and sends
     * "intent_update_background" so the service redraws with the old setting.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(shouldSaveOnDestroy) {
            AppPreferences.backgroundTypePref = savedBackgroundType
            ControlCenterServiceHelper.sendIntent(activity) {
                it.action = "intent_update_background"
            }
        }
    }

    /**
     * Navigation waits for the interstitial's onDone, so the screen stays open while the ad shows.
     */
    private fun onBack() {
        HakiCore.trackEvent("scBackground_Back_Click")
        HakiCore.createPlacement("scBackground_Click_Back_Interstital", true).interstitial().showFullscreenAd(
            this.requireActivity(), onDone = {
                navController.navigateUp()
            }
        )
    }
}
