/*
 * Shows the user-manual questions in a RecyclerView and opens the answer screen for the tapped
 * question by its id. In setupViews, the `manuals` list is refilled from UserManualProvider and
 * copied into the adapter's items, and then the adapter is fully redrawn. While the fragment is
 * visible, it sends a hide action to the control center service in onStart and the matching show
 * action in onStop.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.UserManual
import dev.norletor.controlcenter.framework.presentation.adapterdialog.ItemSheetAdapter
import dev.norletor.controlcenter.framework.presentation.common.BaseFragment
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import hb.FragmentUseManualQuestionBinding
import app.util4.GuardUtils.Companion.setDebouncedClickListener

class QuestionUserManualFragment : BaseFragment<FragmentUseManualQuestionBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUseManualQuestionBinding get() {
        return FragmentUseManualQuestionBinding::inflate
    }

    /**
     * Holds the loaded questions. It is cleared before each refill, so calling setupViews again on
     * a recreated view does not duplicate entries.
     */
    private val manuals = mutableListOf<UserManual>()

    /**
     * Built once with the fragment and an empty list. The click callback navigates from this
     * fragment's destination and passes the tapped item's id.
     */
    private val adapter: ItemSheetAdapter =
        ItemSheetAdapter(
            arrayListOf(), true, { item: UserManual ->
                navigateWithOptions(
                    R.id.questionUserManualFragment,
                    QuestionUserManualFragmentDirections.actionQuestionToAnswerFragment(item.id)
                )
            }, 0
        )

    override fun setupViews(view: View) {
        binding.rvQuestion.layoutManager = LinearLayoutManager(context)
        binding.rvQuestion.adapter = adapter

        binding.clBack.setDebouncedClickListener {
            navController.popBackStack()
        }

        manuals.clear()
        // With no context, nothing is loaded: `manuals` stays empty, while the adapter keeps
        // whatever items it already held.
        context?.let { ctx ->
            manuals.addAll(UserManualProvider.createUserManuals(ctx))
            adapter.items.clear()
            adapter.items.addAll(manuals)
            // A full refresh is used because the whole item list has just been replaced.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setupListeners(view: View) {
    }

    override fun onStart() {
        super.onStart()
        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_hide_et"
        }
    }

    override fun onStop() {
        super.onStop()
        // Reverses the hide action sent in onStart, so the two always pair up over the visible
        // period.
        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_show_et"
        }
    }
}
