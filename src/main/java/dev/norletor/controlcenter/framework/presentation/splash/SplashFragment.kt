/*
 * Runs the splash screen: it logs a view event, blocks back presses, loads a blurred background
 * and shows a progress bar. On the first launch, it seeds preferences with a default edge trigger,
 * the current trigger, a draft copy, and the default app controls. Once the app-control view model
 * reports ready, it requests ad consent, shows an interstitial, and after the ad sets the progress
 * to 100. It then routes by `MainActivity.intentType`.
 */
package dev.norletor.controlcenter.framework.presentation.splash

import ads.showFullscreenAd
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import com.bumptech.glide.RequestManager
import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.domain.EdgeTrigger
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.util.PrefUtil
import dev.norletor.haki.HakiCore
import hb.FragmentSplashBinding

class SplashFragment(
    private val glide: RequestManager,
    private val prefUtil: PrefUtil
) : HiltSplashFragment<FragmentSplashBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding
        get() = FragmentSplashBinding::inflate

    /**
     * Created on first use and bound to the main looper, so the posted progress update runs on the
     * UI thread.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Starting value out of a max of 100. The bar jumps straight to 100 once the ad flow finishes.
     */
    private var progress = 1

    override fun setupViews(view: View) {
        HakiCore.trackEvent("scSplash_View")

        // The no-limits layout flag is added only below API 30, but onStop clears it on every API
        // level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        // `commit()` writes synchronously, so the value is stored before the code continues.
        prefUtil.editor.putBoolean("isShowRate", false).commit()

        // The empty callback is tied to this fragment's lifecycle and consumes back presses only
        // while the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // Back presses are blocked on the splash screen
        }

        glide.load(R.drawable.bg_blur)
            .into(binding.imvBg1)

        binding.pbLoading.max = 100
        // A zero delay still queues the update, so it runs after the current UI work finishes.
        handler.postDelayed({ binding.pbLoading.setProgress(progress) }, 0)

        // The default of true makes a missing key count as a first launch. The flag is set to
        // false right away, so this block runs once per fresh preferences.
        if (prefUtil.prefs.getBoolean("isFirstLogin", true)) {
            prefUtil.editor.putBoolean("isFirstLogin", false).commit()

            // The hex literal is a Long because it exceeds the Int range; `toInt()` keeps its bits
            // and yields a negative Int.
            val defaultTrigger = EdgeTrigger(1, 3, 0.4f, 0.5f, 0xFF7C49FC.toInt(), 0.78f, 0.5f)

            val json = Gson().toJson(defaultTrigger)
            prefUtil.editor.putString("EDGE_TRIGGER_DEFAULT", json).commit()

            // Runs after the default JSON is committed. It stores the current trigger, and the
            // same value is then serialized below as the draft.
            prefUtil.saveEdgeTrigger(prefUtil.getDefaultEdgeTrigger())

            val initialDraft = prefUtil.getDefaultEdgeTrigger()
            val jsonDraft = Gson().toJson(initialDraft)
            prefUtil.editor.putString("EdgeTriggerDraft", jsonDraft).commit()

            // Without a context, the default apps are not saved, even though isFirstLogin is
            // already false.
            context?.let {
                val defaultAppsList = AppControl.appDefault(it)
                Log.d("TGHYDNDNNDN", defaultAppsList.toString())
                appControlViewModel.saveAppControls(defaultAppsList) {
                    Log.d("LTNA_12_07", "init: ")
                }
            }
        }

        appControlViewModel.observeReady {
            activity?.let {
                HakiCore.adManager().initializer.requestConsent(it) { status ->
                    val placement = HakiCore.createPlacement(
                        "scSplash_Interstitial",
                        true
                    ).interstitial()

                    // Navigation happens only inside this callback, after the ad flow ends.
                    placement.showFullscreenAd(it) {
                        binding.pbLoading.setProgress(100)
                        when (MainActivity.intentType) {
                            // Cases 1 and 2 reset `intentType` to 0 so a later splash does not
                            // repeat the redirect. Case 1 passes `MainActivity.appId`; any other
                            // value goes to the language screen.
                            1 -> {
                                MainActivity.intentType = 0
                                navigateWithOptions(
                                    R.id.splashFragment,
                                    SplashFragmentDirections.actionSplashToAddDefaultApp(MainActivity.appId)
                                )
                            }

                            2 -> {
                                MainActivity.intentType = 0
                                navigateWithOptions(
                                    R.id.splashFragment,
                                    SplashFragmentDirections.actionSplashToPermission()
                                )
                            }

                            else -> {
                                navigateWithOptions(
                                    R.id.splashFragment,
                                    SplashFragmentDirections.actionSplashToLanguage()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners(view: View) {

    }

    override fun onStop() {
        // Clears the flag before `super.onStop()` so the layout setting does not carry over to
        // later screens.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onStop()
    }
}
