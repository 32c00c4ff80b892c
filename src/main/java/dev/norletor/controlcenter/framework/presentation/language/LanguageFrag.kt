/*
 * Shows a fixed list of languages, lets the user pick one, and applies it as the app locale once
 * an interstitial ad is closed. The isSplash navigation argument switches between two modes. In
 * splash mode the back arrow is hidden, back ends the process and Save moves on to onboarding.
 * Otherwise back navigates up and Save restarts MainActivity. The Back and Save handlers show a
 * fullscreen ad first and do their real work only in its onAdDismissed callback. The
 * fragment-owned adapter is filled in setupViews, and Save reads each LanguageDto's isSelected
 * value to find the choice.
 */
package dev.norletor.controlcenter.framework.presentation.language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.Language
import dev.norletor.controlcenter.business.domain.LanguageDto
import dev.norletor.controlcenter.business.domain.toDto
import dev.norletor.controlcenter.databinding.FragmentLanguageBinding
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.framework.presentation.common.BaseFragment
import dev.norletor.controlcenter.framework.presentation.language.adapter.LanguageAdapter
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import ads.showFullscreenAd
import analytics.AnalyticsProvider.copyTruncated
import analytics.AnalyticsProvider.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Builds its whole screen in setupViews; setupListeners and onResume add nothing to what the base
 * class does.
 */
class LanguageFrag : BaseFragment<FragmentLanguageBinding>() {

    /**
     * The navArgs delegate reads the arguments Bundle of this fragment, so the value is only
     * available once the fragment has been given its arguments.
     */
    private val navArgs: LanguageFragmentArgs by navArgs()
    /**
     * Cached on first access, which happens in setupViews, so the mode is read once and reused by
     * the back and save callbacks.
     */
    private val isSplash by lazy { navArgs.isSplash }

    /**
     * Created with the fragment rather than the view, so the same adapter instance survives view
     * recreation; onDestroyView detaches it from the RecyclerView for that reason.
     */
    private val adapter = LanguageAdapter()

    /**
     * Hands BaseFragment the generated inflate function of FragmentLanguageBinding as the factory
     * for this screen's binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageBinding get() =
        FragmentLanguageBinding::inflate

    /**
     * Runs every piece of screen setup in order: screen tracking, splash-mode layout, the native
     * ad, the back handler, the language list and the save handler.
     */
    override fun setupViews(view: View) {
        // Track screen entry
        HakiCore.trackScreen("scLanguage_View")

        // The same isSplash flag also picks the ad placement key, the back behaviour and the
        // post-save destination below.
        if (isSplash) {
            binding.ivBack.visibility = View.GONE
            // Without the back button the title moves to the start edge
            val layoutParams = binding.tvTitle.layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.leftMargin = 0
            // Reassigning the params object makes the view request a new layout so the zeroed
            // margin is applied; if the params are not ConstraintLayout params the cast yields
            // null and nothing changes.
            binding.tvTitle.layoutParams = layoutParams
        }

             // Clearing first means the container holds only the single native view added below.
             binding.adsContainer.removeAllViews()

                 // Each mode reports under its own placement key, so the two entry paths can be
                 // told apart in tracking.
                 val placementKey = if (isSplash) "scLanguage_INLINE2_BOTTOM" else "scLanguage_Set_INLINE_BOTTOM"

                    val placement =
                        HakiCore.createPlacement(placementKey, true)

                    val nativePlacement = placement.native()

                    // apply styles the NativeTemplate.BIG1 instance itself and then passes that
                    // same instance to getView, which builds the ad view for the current activity.
                    val nativeLayout = nativePlacement.getView(
                        requireActivity(),
                        NativeTemplate.BIG1.apply {
                            // Colors are resolved from resources through the current context, so
                            // they follow the active theme and configuration.
                            setLayoutBackgroundColor(requireContext().getColor(R.color.color_ads_bg))
                            setLayoutBorderColor(requireContext().getColor(R.color.color_ads_border))
                            setButtonRadius(20)
                            setLayoutRadius(20)
                            setTextColor(requireContext().getColor(R.color.black))
                            setButtonColor(requireContext().getColor(R.color.color_ads_button))
                            setButtonTextColor(requireContext().getColor(R.color.white))
                            setAdAttributionColor(requireContext().getColor(R.color.color_ads_label))
                        }
                    )
                    // The container now holds exactly one child, the view returned by getView.
                    binding.adsContainer.addView(nativeLayout)

        // The debounced listener guards against repeated taps; the real back action waits until
        // the interstitial's dismiss callback.
        binding.ivBack.setDebouncedClickListener {

                        val placement =
                            HakiCore.createPlacement("scLanguage_Click_Back_Interstital", true)
                        val interstitialPlacement = placement.interstitial()

                        // Only onAdDismissed is supplied, so showing and impression events trigger
                        // nothing here.
                        interstitialPlacement.showFullscreenAd (
                            activity = requireActivity(),
                            onAdShowed = null,
                            onAdImpression = null,
                            onAdDismissed = {
                                if (isSplash) {
                                    HakiCore.trackScreen("scLanguage_ExitApp")
                                    // System.exit ends the whole process, not just this activity,
                                    // so nothing after this line runs.
                                    System.exit(0)
                                } else {
                                    // Outside splash mode the fragment simply pops back to
                                    // whatever screen opened it.
                                    navController.navigateUp()
                                }
                            }

                        )
        }

        // Holds 38 entries, mapped to LanguageDto before use. In each entry name carries a country
        // label and country a native language label. Several entries share a code: "es" appears
        // three times (Spain, Argentina, Mexico), and "pt", "ar" and "fil" twice each. Those rows
        // differ only in labels and flag.
        val languages = listOf(
            Language(
                name = "United Kingdom",
                country = "English",
                flagResId = R.drawable.flag_united_kingdom,
                code = "en"
            ),
            Language(
                name = "Vietnam",
                country = "Tiếng Việt",
                flagResId = R.drawable.flag_vietnam,
                code = "vi"
            ),
            Language(
                name = "India",
                country = "हिन्दी",
                flagResId = R.drawable.flag_india,
                code = "hi"
            ),
            Language(
                name = "United Arab Emirates",
                country = "العربية",
                flagResId = R.drawable.flag_united_arab_emirates,
                code = "ar"
            ),
            Language(
                name = "Spain",
                country = "Español",
                flagResId = R.drawable.flag_spain,
                code = "es"
            ),
            Language(
                name = "Indonesia",
                country = "Bahasa Indonesia",
                flagResId = R.drawable.flag_indonesia,
                code = "id"
            ),
            Language(
                name = "Italia",
                country = "Italiano",
                flagResId = R.drawable.flag_italia,
                code = "it"
            ),
            Language(
                name = "Japan",
                country = "日本語",
                flagResId = R.drawable.flag_japan,
                code = "ja"
            ),
            Language(
                name = "Korea",
                country = "한국어",
                flagResId = R.drawable.flag_korea,
                code = "ko"
            ),
            Language(
                name = "Malaysia",
                country = "Bahasa Malaysia",
                flagResId = R.drawable.flag_malaysia,
                code = "ms"
            ),
            Language(
                name = "Portugal",
                country = "Português",
                flagResId = R.drawable.flag_portugal,
                code = "pt"
            ),
            Language(
                name = "Russia",
                country = "Русский",
                flagResId = R.drawable.flag_russia,
                code = "ru"
            ),
            Language(
                name = "Thailand",
                country = "ภาษาไทย",
                flagResId = R.drawable.flag_thailand,
                code = "th"
            ),
            Language(
                name = "Philippines",
                country = "Tagalog",
                flagResId = R.drawable.flag_philippines,
                code = "fil"
            ),
            Language(
                name = "Turkey",
                country = "Türkçe",
                flagResId = R.drawable.flag_turkey,
                code = "tr"
            ),
            Language(
                name = "Ukraine",
                country = "Українська",
                flagResId = R.drawable.flag_ukraine,
                code = "uk"
            ),
            Language(
                name = "France",
                country = "Français",
                flagResId = R.drawable.flag_france,
                code = "fr"
            ),
            Language(
                name = "Germany",
                country = "Deutsch",
                flagResId = R.drawable.flag_germany,
                code = "de"
            ),
            Language(
                name = "China",
                country = "中文",
                flagResId = R.drawable.flag_china,
                code = "zh"
            ),
            Language(
                name = "Netherlands",
                country = "Nederlands",
                flagResId = R.drawable.flag_netherlands,
                code = "nl"
            ),
            Language(
                name = "Poland",
                country = "Polski",
                flagResId = R.drawable.flag_poland,
                code = "pl"
            ),

            Language(
                name = "Sweden",
                country = "Svenska",
                flagResId = R.drawable.flag_sweden,
                code = "sv"
            ),

            Language(
                name = "Denmark",
                country = "Dansk",
                flagResId = R.drawable.flag_denmark,
                code = "da"
            ),

            Language(
                name = "Finland",
                country = "Suomi",
                flagResId = R.drawable.flag_finland,
                code = "fi"
            ),

            Language(
                name = "Bangladesh", country = "বাংলা", flagResId = R.drawable.flag_bangladesh, code = "bn"
            ),
            Language(
                name = "India", country = "मराठी", flagResId = R.drawable.flag_india, code = "mr"
            ),
            Language(
                name = "India", country = "తెలుగు", flagResId = R.drawable.flag_india, code = "te"
            ),
            Language(
                name = "India", country = "தமிழ்", flagResId = R.drawable.flag_india, code = "ta"
            ),
            Language(
                name = "Pakistan", country = "اردو", flagResId = R.drawable.flag_pakistan, code = "ur"
            ),
            Language(
                name = "Czech Republic", country = "Čeština", flagResId = R.drawable.flag_czech_republic, code = "cs"
            ),
            Language(
                name = "Croatia", country = "Hrvatski", flagResId = R.drawable.flag_croatia, code = "hr"
            ),
            Language(
                name = "Philippines", country = "Filipino", flagResId = R.drawable.flag_philippines, code = "fil"
            ),
            Language(
                name = "Myanmar", country = "မြန်မာ", flagResId = R.drawable.flag_myanmar, code = "my"
            ),
            Language(
                name = "Kenya", country = "Kiswahili", flagResId = R.drawable.flag_kenya, code = "sw"
            ),
            Language(
                name = "Argentina", country = "Español de Argentina", flagResId = R.drawable.flag_argentina, code = "es"
            ),
            Language(
                name = "Mexico", country = "Español de México", flagResId = R.drawable.flag_mexico, code = "es"
            ),
            Language(
                name = "Brazil", country = "Português do Brasil", flagResId = R.drawable.flag_brazil, code = "pt"
            ),
            Language(
                name = "Egypt", country = "اللغة المصرية", flagResId = R.drawable.flag_egypt, code = "ar"
            )

        ).map { it.toDto() }.toMutableList()

        // Replacing rather than appending keeps the list at exactly these entries even if
        // setupViews runs again for a new view on the same adapter.
        adapter.items.clear()
        adapter.items.addAll(languages)
        // With 38 items this reports positions 0 to 37 as changed; the adapter is attached to the
        // RecyclerView only afterwards, and at that point the list reads the full contents.
        adapter.notifyItemRangeChanged(0, adapter.items.size)

        // The adapter is attached again on every new view because onDestroyView set it to null.
        binding.rvLanguage.adapter = adapter
        // A vertical LinearLayoutManager gives one language per row, scrolling top to bottom.
        binding.rvLanguage.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Save also waits for an interstitial to close. The dismiss callback first logs the Apply
        // event to analytics, Timber and Crashlytics, then applies the choice.
        binding.tvSave.setDebouncedClickListener {

                 // Unlike the back placement, this one is wrapped with tracking() before the
                 // interstitial is taken from it.
                 val placement =
                      HakiCore.createPlacement("scLanguage_Inter", true).tracking()

                        val interstitialPlacement = placement.interstitial()

                        interstitialPlacement.showFullscreenAd (
                            activity = requireActivity(),
                            onAdShowed = null,
                            onAdImpression = null,
                            onAdDismissed = {
                                val eventParams = Bundle()
                                val extraParams = Bundle()
                                for (key in extraParams.keySet()) {
                                    copyTruncated(extraParams, key, 100, eventParams, key)
                                }
                                val loggedBundle = logEvent(eventParams, "scLanguage_Apply_Click")
                                val message = "scLanguage_Apply_Click " +
                                        if (loggedBundle.size() > 0) HakiCore.gson.toJson(loggedBundle) else ""
                                val logger = Timber.Forest
                                logger.tag("HakiTracker")
                                logger.d(message)
                                FirebaseCrashlytics.getInstance().log(message)

                                adapter.items.foldIndexed(Unit) { _, _, i ->
                                    val selectedLang = i as LanguageDto

                                    // foldIndexed is used only to visit each item. Every item
                                    // whose isSelected value is true gets its own coroutine, and
                                    // the view check skips this once the fragment's view is gone.
                                    if (selectedLang.isSelected.value && this@LanguageFrag.view != null) {
                                        // lifecycleScope is the fragment's own lifecycle, not the
                                        // view's, so the coroutine lives until the fragment is
                                        // destroyed.
                                        lifecycleScope.launch {
                                            // The block runs once the fragment is resumed; it is
                                            // cancelled if the fragment pauses and starts again on
                                            // the next resume.
                                            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                                // When the stored preference already equals the
                                                // selection, neither the preference nor the app
                                                // locale is touched, but the navigation below still
                                                // runs.
                                                if (selectedLang.nameLocale != AppPreferences.languagePref) {
                                                    // The preference stores nameLocale, while the locale
                                                    // applied below comes from the separate locale
                                                    // field.
                                                    AppPreferences.languagePref =
                                                        selectedLang.nameLocale

                                                    // Converts the locale tag into a LocaleListCompat
                                                    // and sets it as the per-app locale through
                                                    // AppCompat.
                                                    AppCompatDelegate.setApplicationLocales(
                                                        LocaleListCompat.forLanguageTags(
                                                            selectedLang.locale
                                                        )
                                                    )
                                                }

                                                if (isSplash) {
                                                    // Splash mode continues to onboarding, passing this
                                                    // screen's destination id together with the action.
                                                    navigateWithOptions(
                                                        R.id.languageFragment,
                                                        ActionOnlyNavDirections(R.id.action_languageFragment_to_onBoardingFragment)
                                                    )
                                                } else {
                                                    // Outside splash mode MainActivity is started fresh
                                                    // and this activity finished, so the main screen is
                                                    // rebuilt under the new locale.
                                                    val intent = Intent(
                                                        requireContext(),
                                                        MainActivity::class.java
                                                    ).apply {
                                                        // CLEAR_TOP removes any activities above an existing
                                                        // MainActivity in the task, and NEW_TASK starts it
                                                        // as the root of a task.
                                                        addFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        )
                                                    }
                                                    startActivity(intent)
                                                    // Finishing here keeps the old activity, built under
                                                    // the previous locale, off the back stack.
                                                    requireActivity().finish()
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        )
        }

    }

    /**
     * Nothing is attached here; all click listeners are set inside setupViews.
     */
    override fun setupListeners(view: View) {

    }

    override fun onDestroyView() {
        // The adapter outlives the view, so clearing it here drops the link between the adapter
        // and the RecyclerView that is being destroyed.
        binding.rvLanguage.adapter = null
        super.onDestroyView()
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onResume() {
        super.onResume()
    }


}
