/*
 * Shows one onboarding page. On view creation it reads the page's int array argument and sets the
 * title text, body text and illustration background colour from its three resource ids.
 */
package pager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.controlcenter.ios.controlcenter.R

/** One onboarding page; its argument PAGE holds the title, text and colour resources. */
class OnboardingPage : Fragment(R.layout.onboarding_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The destructuring needs at least three elements. A missing argument fails at !!, and a
        // missing view fails at requireViewById.
        val (title, text, color) = requireArguments().getIntArray(PAGE)!!
        view.requireViewById<TextView>(R.id.tvPageTitle).setText(title)
        view.requireViewById<TextView>(R.id.tvPageText).setText(text)
        view.requireViewById<View>(R.id.vPageImage).setBackgroundColor(requireContext().getColor(color))
    }

    companion object {
        const val PAGE = "page"
    }
}
