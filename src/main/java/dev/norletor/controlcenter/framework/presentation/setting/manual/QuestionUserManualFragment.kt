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
import app.util4.GuardUtils

class QuestionUserManualFragment : BaseFragment<FragmentUseManualQuestionBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUseManualQuestionBinding {
        return FragmentUseManualQuestionBinding::inflate
    }

    private val manuals = mutableListOf<UserManual>()

    private val adapter: ItemSheetAdapter<UserManual> =
        ItemSheetAdapter(
            autoDismiss = true,
            onItemClick = { item ->
                navigateWithOptions(
                    R.id.questionUserManualFragment,
                    QuestionUserManualFragmentDirections.actionQuestionToAnswerFragment(item.id)
                )
            }
        )

    override fun setupViews(view: View) {
        binding.rvQuestion.layoutManager = LinearLayoutManager(context)
        binding.rvQuestion.adapter = adapter

        GuardUtils.setDebouncedClickListener(binding.clBack) {
            getNavController().popBackStack()
        }

        // Clearing first keeps a repeated setupViews call from appending the same manuals twice.
        manuals.clear()
        // Without a context the list stays empty and the adapter keeps whatever it already held.
        context?.let { ctx ->
            manuals.addAll(UserManualProvider.createUserManuals(ctx))
            adapter.items.clear()
            adapter.items.addAll(manuals)
            // The whole list is replaced, so a full refresh is used instead of item-level
            // notifications.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setupListeners(view: View) {
    }

    /**
     * Paired with onStop: the hide intent is sent only while this screen is started, and the show
     * intent is sent when it stops.
     */
    override fun onStart() {
        super.onStart()
        ControlCenterServiceHelper.sendIntent(activity) {
            action = "intent_hide_et"
        }
    }

    override fun onStop() {
        super.onStop()
        ControlCenterServiceHelper.sendIntent(activity) {
            action = "intent_show_et"
        }
    }
}
