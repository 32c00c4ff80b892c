/*
 * Lets the user choose which installed app a control-center shortcut opens, then saves that choice
 * when the user leaves the screen. setupViews loads the shortcut named by the navigation argument
 * and a list of candidate apps. It narrows the candidates by keywords in their package names and
 * preselects the app already stored for that shortcut. Both the back button and the system back
 * gesture call confirmSelection before navigating, so the adapter's selected row is saved first.
 * onStart and onStop send a matched pair of intents to the control center service.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import com.bumptech.glide.RequestManager
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.databinding.AddDefaultAppFragmentBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import dev.norletor.controlcenter.util.PrefUtil
import dev.norletor.controlcenter.util.WrapContentLinearLayoutManager

/**
 * Glide is passed only to the adapter, which uses it for the rows of the candidate list.
 */
class AddDefaultAppFragment(
    private val glide: RequestManager,
    prefUtil: PrefUtil
) : AddDefaultAppFragmentBase<AddDefaultAppFragmentBinding>() {

    private val args by navArgs<AddDefaultAppFragmentArgs>()

    /**
     * Wrapped in lazy, so the argument is read on first use in setupViews, after the fragment has
     * its arguments.
     */
    private val appId by lazy { args.idApp }

    private val isSplash by lazy { args.isSplash }

    private val addDefaultAdapter: AddDefaultAdapter by lazy {
        AddDefaultAdapter(glide) { appControl ->
            Log.d("AddDefaultAppB", appControl.packageName)
        }
    }

    var selectedApp: AppControl? = null

    /**
     * When this screen was reached from the splash flow, it goes forward to home via
     * navigateWithOptions with this fragment's id; otherwise it pops the back stack to return to
     * the previous screen.
     */
    private fun navigateBackOrHome() {
        if (isSplash) {
            navigateWithOptions(
                R.id.addDefaultAppFragment,
                ActionOnlyNavDirections(R.id.action_addDefaultAppFragment_to_homeFragment)
            )
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Saves only when both data loads in setupViews have finished (selectedApp is set) and a row
     * is selected; positionSelect of -1 means no row is selected. The index refers to the
     * adapter's currentList, which holds the filtered list or the full list.
     */
    private fun confirmSelection() {
        selectedApp?.let { app ->
            if (addDefaultAdapter.positionSelect != -1) {
                appControlViewModel.saveData(
                    app,
                    addDefaultAdapter.currentList[addDefaultAdapter.positionSelect]
                )
            }
        }
    }

    override fun setupViews(view: View) {
        binding.rcAddApp.apply {
            layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
            adapter = addDefaultAdapter
        }

        // Saves before navigating, because leaving the screen first could make this fragment's
        // state unavailable.
        binding.clBack.setDebouncedClickListener {
            confirmSelection()
            navigateBackOrHome()
        }

        // Registered with this fragment as lifecycle owner, so the callback works only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this
        ) {
            confirmSelection()
            navigateBackOrHome()
        }
       // The load is nested: the shortcut is fetched by id, then the candidate list is fetched,
       // and the UI is filled only when both results are non-null.
       appControlViewModel.getAppById(appId) {
           it?.let { app ->
               selectedApp = app
               Log.d("AddDefaultAppO",it.toString())
               appControlViewModel.getAppDefault(2) { app ->
                   if (app != null) {
                       selectedApp?.also { app2 ->
                           binding.tvControl.text = "${getText(R.string.default_name)} ${app2.nameDefault}"

                           var l: List<AppControl> = mutableListOf()

                           // nameDefault is compared with localized string resources, so a
                           // shortcut whose name matches none of them leaves l empty and falls
                           // through to the full list below. Example: for the calculator shortcut,
                           // a package such as com.android.calculator2 passes the filter.
                           when (app2.nameDefault) {
                               getString(R.string.stopwatch) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("stopwatch")||item.packageName.contains("time")||item.packageName.contains("timer")
                                   }
                               }

                               getString(R.string.alarm) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("alarm")||item.packageName.contains("watcher") || item.packageName.contains("clock")||item.packageName.contains("alarmclock")||item.packageName.contains("time")
                                   }
                               }

                               getString(R.string.recorder) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("voicerecorder")||item.packageName.contains("voicenote")||item.packageName.contains("voice")||item.packageName.contains("recorder")
                                   }
                               }

                               getString(R.string.screen_recorder) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("screenrecorder")
                                   }
                               }

                               getString(R.string.music_player) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("music")||item.packageName.contains("zing")
                                   }
                               }
                               //Note, Calculator,Camera
                               getString(R.string.notes) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("note")||item.packageName.contains("memo")||item.packageName.contains("keep")||item.packageName.contains("notepad")
                                   }
                               }

                               getString(R.string.calculator) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("calculator")
                                   }
                               }

                               getString(R.string.camera) -> {
                                   l = app.filter { item ->
                                       item.packageName.lowercase().contains("camera")||item.packageName.contains("photo")||item.packageName.contains("gallery")||item.packageName.contains("video")
                                   }
                               }
                           }
                           // Candidates are shown only when at least one matches; otherwise the
                           // unfiltered list is shown instead.
                           if (l.isNotEmpty()) {
                               addDefaultAdapter.submitList(l)
                               // The selection is reset first so that a stale index from the
                               // previous list is never kept.
                               addDefaultAdapter.positionSelect = -1

                               // A stored package name of "default" means no specific app has been
                               // chosen, so no row is preselected. Otherwise, if the stored
                               // package is at index 3 of l, positionSelect becomes 3, and
                               // confirmSelection would save that item.
                               if(app2.packageName != "default") {
                                   // Find the index of the previously selected item if it exists in the list
                                   val previouslySelectedItem =
                                       l.find { it.packageName == app2.packageName }
                                   if (previouslySelectedItem != null) {
                                       addDefaultAdapter.positionSelect =
                                           l.indexOf(previouslySelectedItem)
                                   }
                               }
                           } else {
                               addDefaultAdapter.submitList(app)
                               addDefaultAdapter.positionSelect = -1

                               if(app2.packageName != "default") {
                                   // Find the index of the previously selected item if it exists in the list
                                   val previouslySelectedItem =
                                       app.find { it.packageName == app2.packageName }
                                   if (previouslySelectedItem != null) {
                                       addDefaultAdapter.positionSelect =
                                           app.indexOf(previouslySelectedItem)
                                   }
                               }
                           }

                           // Hides the progress view once a list has been submitted.
                           binding.prInclude.isVisible = false
                           // Needed because changing positionSelect does not change the list
                           // items, so submitList alone would not redraw the selection highlight.
                           addDefaultAdapter.notifyDataSetChanged()
                       }
                   }
               }
           }
       }

    }

    override fun setupListeners(view: View) {

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddDefaultAppFragmentBinding get() {
        return AddDefaultAppFragmentBinding::inflate
    }

    /**
     * Paired with onStop: the service is told to hide while this screen is visible and to show
     * again once it stops.
     */
    override fun onStart() {
        super.onStart()
        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_hide_et"
        }
    }

    override fun onStop() {
        super.onStop()

        ControlCenterServiceHelper.sendIntent(activity) {
            it.action = "intent_show_et"
        }
    }
}
