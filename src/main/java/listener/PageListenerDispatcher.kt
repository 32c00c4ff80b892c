/*
 * One ViewPager2 page-change callback whose behaviour depends on type, with target cast to the
 * matching kind on every event. Type 1 forwards all three events, in list order, to the callbacks
 * held in target. Type 0 reacts only to page selection and scroll-state changes, type 2 only to
 * scrolling, and type 3 only to selection. Every other event is ignored for that type.
 */
package listener

import com.controlcenter.ios.controlcenter.R
import databinding.OnboardingViewHolder
import dev.norletor.controlcenter.framework.presentation.onboarding.OnBoardingFragment
import app.widget.IndicatorView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import scroll.ScrollListener
import java.util.ConcurrentModificationException

/**
 * [type] selects what [target] is: 0 a pager state handler, 1 a list of callbacks to forward to,
 * 2 a scroll listener, 3 the onboarding fragment.
 */
class PageListenerDispatcher(val target: Any, val type: Int) : PageChangeCallback() {

    /**
     * Starts in forwarding mode with an empty list sized for three callbacks, so callbacks later
     * put into target receive every event.
     */
    constructor() : this(ArrayList<PageChangeCallback>(3), 1)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            1 -> {
                try {
                    // Unchecked cast, so every element of target must be a page-change callback or
                    // the loop fails with a cast error.
                    val listeners = target as List<PageChangeCallback>
                    for (listener in listeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    // The list iterator throws ConcurrentModificationException when a callback
                    // adds or removes entries during this loop. It is rethrown with the original
                    // as its cause.
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
            // Passes the offset first and the position second, the reverse of this method's own
            // order.
            2 -> {
                (target as ScrollListener).onScrolled(positionOffset, position)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            // Calls updateState(false) on every selection, whatever the position. The scroll-state
            // handler below does the same.
            0 -> (target as PagerStateHandler).updateState(false)
            1 -> {
                try {
                    val listeners = target as List<PageChangeCallback>
                    for (listener in listeners) {
                        listener.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
            3 -> {
                val fragment = target as OnBoardingFragment
                // With no adapter or pages, three pages are assumed. For example, with 4 pages,
                // position 3 is the last page and gets the get-started label.
                val adapterCount = fragment.adapter?.pages?.size ?: 3
                val isLastPage = position == adapterCount - 1
                val vBinding = fragment.binding as OnboardingViewHolder
                if (isLastPage) {
                    val getStartedText = fragment.getString(R.string.get_started)
                    vBinding.actionButton.text = getStartedText
                } else {
                    val nextText = fragment.getString(R.string.next)
                    vBinding.actionButton.text = nextText
                }
                // Focuses the dot at position and unfocuses every other child, so only one dot is
                // focused. Each child of the container must be an IndicatorView.
                val activeIndicator = vBinding.indicatorContainer.getChildAt(position) as IndicatorView
                activeIndicator.setFocused(true)
                for (i in 0 until vBinding.indicatorContainer.childCount) {
                    if (i != position) {
                        val inactiveIndicator = vBinding.indicatorContainer.getChildAt(i) as IndicatorView
                        inactiveIndicator.setFocused(false)
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            0 -> (target as PagerStateHandler).updateState(false)
            1 -> {
                try {
                    val listeners = target as List<PageChangeCallback>
                    for (listener in listeners) {
                        listener.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
        }
    }
}
