/*
 * Runs the onboarding screen: a ViewPager2 backed by OnboardingState, one indicator dot per page,
 * and a native ad at the bottom. The page-change callbacks keep the dots and the button in step
 * with the current page. The button moves forward one page; on the last page it shows an
 * interstitial, then records that onboarding is done and goes to home. setupViews does all the
 * wiring, and the other lifecycle overrides only call super.
 */
package dev.norletor.controlcenter.framework.presentation.onboarding

import ads.showFullscreenAd
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.ViewPager2
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.databinding.FragmentOnboardingBinding
import dev.norletor.controlcenter.framework.presentation.common.BaseFragment
import dev.norletor.controlcenter.setup.AppPreferences
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import pager.OnboardingState
import app.widget.IndicatorView
import listener.PageListenerDispatcher

class OnBoardingFragment : BaseFragment<FragmentOnboardingBinding>() {
    var adapter: OnboardingState? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding get() {
        return FragmentOnboardingBinding::inflate
    }

    override fun setupViews(view: View) {
        HakiCore.trackScreen("scOnboarding_View")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        binding.apply {
            adapter = OnboardingState(requireActivity())

            viewPager2.adapter = adapter

            tvNext.setDebouncedClickListener {
                // On the last page the button finishes onboarding, otherwise it moves to the next page
                if (viewPager2.currentItem == adapter?.pages?.size?.minus(1) ?: 2) {
                    HakiCore.trackEvent("scOnboarding_Getstart_Click")

                    val interstitialAd = HakiCore.createPlacement("scOnboarding_Click_Getstart_Interstital", false).interstitial()
                    // Setting the skip flag and navigating both wait for the callback given to
                    // showFullscreenAd.
                    showFullscreenAd(interstitialAd, requireActivity()) {
                        AppPreferences.skipOnboardingPref = true
                        navigateWithOptions(
                            R.id.onboardingFragment,
                            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_homeFragment)
                        )
                    }
                } else {
                    HakiCore.trackEvent("scOnboarding_Next_Click")
                    // This branch runs only when the pager is not on the last index, so the new
                    // page stays in range.
                    viewPager2.currentItem = viewPager2.currentItem + 1
                }
            }

            // Marks as selected only the dot whose child index equals the new position; this works
            // because the dots are added below in page order.
            val pageChanged = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    for (index in 0 until llIndicator.childCount) {
                        llIndicator.getChildAt(index).isSelected = index == position
                    }
                }
            }
            viewPager2.registerOnPageChangeCallback(pageChanged)
            // Sets the button text (next / get started) and focuses the current page's dot.
            viewPager2.registerOnPageChangeCallback(PageListenerDispatcher(this@OnBoardingFragment, 3))
            // With three pages, a limit of three on each side keeps every page created while the
            // user swipes.
            viewPager2.offscreenPageLimit = 3

            // Adds one dot per page, or three if the page count is unknown; each dot gets 10
            // pixels of margin on its left and right.
            for (i in 0..<(adapter?.pages?.size ?: 3)) {
                val dotImage = IndicatorView(requireActivity())
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(10, 0, 10, 0)
                dotImage.layoutParams = layoutParams
                llIndicator.addView(dotImage)
            }

            // The container is emptied first, so calling setupViews again doesn't stack ad views.
            adsContainer.removeAllViews()
            val inlineAd = HakiCore.createPlacement("scOnboarding_INLINE_BOTTOM", true).native()
            // apply sets these colours and radii on NativeTemplate.BIG1 itself before getView
            // builds the ad view from it.
            val view = inlineAd.getView(requireActivity(), NativeTemplate.BIG1.apply {
                layoutBackgroundColor = requireContext().getColor(R.color.color_ads_bg)
                layoutBorderColor = requireContext().getColor(R.color.color_ads_border)
                buttonRadius = 20
                layoutRadius = 20
                textColor = requireContext().getColor(R.color.black)
                buttonColor = requireContext().getColor(R.color.color_ads_button)
                buttonTextColor = requireContext().getColor(R.color.white)
                adAttributionColor = requireContext().getColor(R.color.color_ads_label)
            })

            adsContainer.addView(view)
        }
    }

    /**
     * Every listener is set in setupViews, so this override adds nothing.
     */
    override fun setupListeners(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
