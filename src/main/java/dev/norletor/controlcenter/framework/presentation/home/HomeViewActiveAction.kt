package dev.norletor.controlcenter.framework.presentation.home

import androidx.navigation.ActionOnlyNavDirections
import com.controlcenter.ios.controlcenter.R
import databinding.HomeBinding
import dev.norletor.haki.ads.base.AdResult

/**
 * Runs after the `scHome_Click_OnControl_Interstital` ad: turns the control center on and
 * moves from the home screen to the complete screen.
 */
internal class HomeViewActiveAction(
    private val fragment: HomeFragment,
    private val binding: HomeBinding
) : (AdResult) -> Unit {
    override fun invoke(it: AdResult) {
        // The AdResult is ignored, so activation and navigation run for every result this callback
        // gets.
        fragment.activateViewControl(binding)
        fragment.navigateWithOptions(R.id.homeFragment, ActionOnlyNavDirections(R.id.action_homeFragment_to_completeFragment))
    }
}
