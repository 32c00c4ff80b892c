/*
 * Supplies the onboarding ViewPager2 with one OnboardingPage per entry of pages. createFragment
 * packs that entry into the new fragment's arguments, which are kept when the fragment is
 * recreated.
 */
package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.controlcenter.ios.controlcenter.R

/** The onboarding pager's pages: title, text and illustration colour of each, in order. */
class OnboardingState(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val pages = listOf(
        intArrayOf(R.string.onboarding_title_1, R.string.onboarding_text_1, R.color.onboarding_1),
        intArrayOf(R.string.onboarding_title_2, R.string.onboarding_text_2, R.color.onboarding_2),
        intArrayOf(R.string.onboarding_title_3, R.string.onboarding_text_3, R.color.onboarding_3),
    )

    /**
     * There are three pages, so valid positions are 0 to 2; pages[position] outside that range
     * would throw.
     */
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        OnboardingPage().apply { arguments = bundleOf(OnboardingPage.PAGE to pages[position]) }
}
