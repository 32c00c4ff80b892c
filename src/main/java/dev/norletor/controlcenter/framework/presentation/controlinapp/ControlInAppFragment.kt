/*
 * Lets the user choose which controls the panel shows: an Included list capped at 12 tiles that
 * can be reordered by dragging, and a More list of the remaining tiles, both narrowed by a
 * case-insensitive search on nameSort. The view model feeds both lists through two observeControls
 * subscriptions, and taps in either adapter move a tile to the other list through removeControl or
 * addControl, after which updateUI rebuilds the shown lists. Each change to membership or order
 * ends in saveControlOrder, which writes the included tiles as JSON to shared preferences and
 * starts ServiceControl with an intent. The screen also hosts a top native ad and a bottom banner,
 * logs a back event, and shows an interstitial before leaving.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import ads.showFullscreenAd
import com.bumptech.glide.RequestManager
import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.databinding.ControlInAppFragmentBinding
import dev.norletor.controlcenter.databinding.LayoutToastBlackBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl
import dev.norletor.controlcenter.framework.presentation.controlinapp.adapter.IncludeAdapter
import dev.norletor.controlcenter.framework.presentation.controlinapp.adapter.ListItemState
import dev.norletor.controlcenter.framework.presentation.controlinapp.adapter.MoreAdapter
import dev.norletor.controlcenter.util.PrefUtil
import dev.norletor.controlcenter.util.RemoveViewOnClickListener
import dev.norletor.controlcenter.util.RemoveViewRunnable
import dev.norletor.controlcenter.util.WrapContentLinearLayoutManager
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.controller.placement.Placement
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import app.util2.hideKeyboard
import analytics.AnalyticsProvider
import dev.norletor.controlcenter.framework.presentation.common.getNavController
import dev.norletor.controlcenter.framework.presentation.common.navigateBack
import dev.norletor.controlcenter.framework.presentation.common.setAdAttributionColor
import dev.norletor.controlcenter.framework.presentation.common.setButtonColor
import dev.norletor.controlcenter.framework.presentation.common.setButtonRadius
import dev.norletor.controlcenter.framework.presentation.common.setButtonTextColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutBackgroundColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutBorderColor
import dev.norletor.controlcenter.framework.presentation.common.setLayoutRadius
import dev.norletor.controlcenter.framework.presentation.common.setTextColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import model.ItemControl
import java.util.Collections
import java.util.Locale

/**
 * Glide's RequestManager is handed to both adapters for loading tile images; prefUtil is only read
 * for two rating flags after the back interstitial.
 */
class ControlInAppFragment(private val glide: RequestManager, private val prefUtil: PrefUtil) :
    InjectableFragment<ControlInAppFragmentBinding>() {
    /**
     * The pending scroll started by updateUIAdd, kept so a newer add or onStop can cancel it.
     */
    private var updateJob: Job? = null
    private val controlInAppViewModel: ControlInAppViewModel by activityViewModels()

    /**
     * The full lists hold every tile of each group, and the filtered lists hold only the search
     * matches in display order; the filtered lists are what the adapters receive. filter and
     * sortedWith keep the same element references, so changing a field on a filtered item also
     * changes it in the full list.
     */
    private var filteredIncludedControls = mutableListOf<AppControl>()
    private var includedControls = mutableListOf<AppControl>()
    private var filteredMoreControls = mutableListOf<AppControl>()
    private var moreControls = mutableListOf<AppControl>()
    companion object {
        const val initialIndex: Int = 0

    }
    /**
     * Tapping an included tile asks the view model to remove it, and the local lists change only
     * when the callback returns non-null data, so a failed removal leaves the screen as it was.
     */
    private val includeAdapter by lazy {
        IncludeAdapter(glide) {

            // The view model gets a copy, while includedControls drops the tapped item by
            // equality; the returned data, not the tapped item, is what joins moreControls.
            getAppControlViewModel().removeControl(it.copy()) { data ->
                if (data != null) {
                    moreControls.add(data)
                    includedControls.remove(it)
                    updateUI()
                    saveControlOrder()
                }
            }
        }
    }

    private val moreAdapter by lazy {
        MoreAdapter(glide) {

            // The cap is 12 included tiles: with 11 the add goes through and makes 12, and with 12
            // the tap shows the maximum message instead.
            if (includedControls.size < 12) {
                getAppControlViewModel().addControl(it.copy()) { data ->
                    if (data != null) {
                        includedControls.add(data)
                        moreControls.remove(it)
                        updateUI()

                        // The previous scroll is cancelled first, so several quick adds leave only
                        // one pending scroll to the end of the list.
                        updateJob?.cancel()
                        updateJob = updateUIAdd()
                        saveControlOrder()
                    }
                }
            } else {
                    // show toast 12 items
                    context?.let {
                        // The message is a view added to groupDialog rather than a system toast; a
                        // runnable posted on the main looper removes it after 2000 ms, and the
                        // same handler and runnable are passed to the click listener on the
                        // message.
                        val mView = _binding!!.groupDialog
                        val content = getString(R.string.you_have_reached_the_maximum)
                        val toast =
                            LayoutInflater.from(it).inflate(R.layout.layout_toast_black, null)
                        mView.addView(toast)
                        val handler = Handler(it.mainLooper)
                        val removeViewRunnable =
                            RemoveViewRunnable(1, toast, mView)
                        handler.postDelayed(removeViewRunnable, 2000)
                        val toastBinding = LayoutToastBlackBinding.bind(toast)
                        toastBinding.tvContentToast.text = content
                        toastBinding.root.setOnClickListener(
                            RemoveViewOnClickListener(
                                handler,
                                removeViewRunnable,
                                mView,
                                toast,
                                1
                            )
                        )
                    }
                }

        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ControlInAppFragmentBinding get() {
        return ControlInAppFragmentBinding::inflate
    }


    /**
     * Sets up the two lists, drag reordering, search, back handling and ads, then subscribes to
     * the view model; the observers read edSearch through the binding, so the views are prepared
     * first.
     */
    override fun setupViews(view: View) {
        HakiCore.trackScreen("scCustomControl_View")
        with(_binding!!) {
            //include
            rcInclude.run {
                val mLayoutManager = WrapContentLinearLayoutManager(context)
                layoutManager = mLayoutManager
                adapter = includeAdapter
                // The drag callback gets the from and to positions in filteredIncludedControls and
                // moves the item one neighbour at a time, swapping both the list position and the
                // index value at each step, so the index fields keep the same order as the list.
                // Example, dragging from 1 to 3 over A0 B1 C2 D3: the first step gives A0 C1 B2
                // D3, the second gives A0 C1 D2 B3.
                val itemTouchHelper = ItemTouchHelper(
                    ListItemState { start, end ->

                        if(start < end){

                            for (i in start until end ){
                                val tempIndex =filteredIncludedControls[i].index
                                filteredIncludedControls[i].index = filteredIncludedControls[i+1].index
                                filteredIncludedControls[i+1].index = tempIndex

                                Collections.swap(filteredIncludedControls, i, i+1)

                                // After the last swap, where i equals end - 1, every position from
                                // start to end holds a new index, so each of them is sent to the
                                // view model; in the example these are C, D and B.
                                if(i == end-1 ) {
                                    for (item in start until end+1) {
                                        getAppControlViewModel().updateControl(
                                            filteredIncludedControls[item]
                                        ){}
                                    }
                                }
                            }
                        }else{
                            // Dragging up walks from start down to end + 1 and swaps with the item
                            // above; when start equals end the range is empty, so nothing is
                            // swapped or updated.
                            for (i in start downTo end +1 ){
                                val tempIndex =filteredIncludedControls[i].index
                                filteredIncludedControls[i].index = filteredIncludedControls[i-1].index
                                filteredIncludedControls[i-1].index = tempIndex

                                Collections.swap(filteredIncludedControls, i, i-1)

                                // This runs once, at the last swap, and sends positions start down
                                // to end to the view model.
                                if(i == end+1 && start >= end) {
                                    for (item in start downTo  end) {
                                        getAppControlViewModel().updateControl(
                                            filteredIncludedControls[item]
                                        ){}
                                    }
                                }
                            }
                        }


                        // The stored order is taken from the swapped index values, so it must run
                        // after the swaps above have finished.
                        saveControlOrder()
                        // The swaps reordered filteredIncludedControls in place, and it is the
                        // list last given to submitList, so only the move itself is signalled to
                        // the adapter.
                        includeAdapter.notifyItemMoved(
                            start, end
                        )
                    }
                )

                itemTouchHelper.attachToRecyclerView(_binding!!.rcInclude)
            }
            rcMore.run {
                layoutManager = WrapContentLinearLayoutManager(context)
                adapter = moreAdapter
            }

            // The search button only switches the header into search mode; the text watcher below
            // does the filtering.
            imvSearch.setDebouncedClickListener {
                setLoading(true)
            }

            // System back and the on-screen back button run the same steps: log
            // scCustomControl_Back_Click through AnalyticsProvider under the HakiTracker tag, then
            // show the back interstitial and navigate back inside the block given to
            // showFullscreenAd.
            activity?.onBackPressedDispatcher?.addCallback(
                this@ControlInAppFragment
            ) {
                val params = Bundle()
                val extras = Bundle()
                for (key in extras.keySet()) {
                    AnalyticsProvider.copyTruncated(extras, key, 100, params, key)
                }
                // The event's JSON is appended to the log message only when the returned bundle
                // has at least one entry.
                val event = AnalyticsProvider.logEvent(params, "scCustomControl_Back_Click")
                val message = "scCustomControl_Back_Click " +
                    (if (event.size() > 0) HakiCore.gson.toJson(event) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, arrayOf(), message)
                (
                    HakiCore.createPlacement(
                        "scCustomControl_Click_Back_Interstital",
                        true
                    ).interstitial()
                ).also { interstitial ->
                    showFullscreenAd(interstitial, requireActivity()) {
                        // Navigation is inside the ad block, so the screen stays until
                        // showFullscreenAd runs that block.
                        getNavController().navigateBack()
                        if (!prefUtil.sharedPreferences.getBoolean("isRate", false) &&
                            !prefUtil.sharedPreferences.getBoolean("isShowRate", false)) {

                        }
                    }
                }

            }

            // Same flow as the system back callback above.
            clBack.setDebouncedClickListener {

                val params = Bundle()
                val extras = Bundle()
                for (key in extras.keySet()) {
                    AnalyticsProvider.copyTruncated(extras, key, 100, params, key)
                }
                val event = AnalyticsProvider.logEvent(params, "scCustomControl_Back_Click")
                val message = "scCustomControl_Back_Click " +
                    (if (event.size() > 0) HakiCore.gson.toJson(event) else "")
                val logger = Timber.Forest
                logger.tag("HakiTracker")
                AnalyticsProvider.log(logger, message, arrayOf(), message)

                (
                    HakiCore.createPlacement(
                        "scCustomControl_Click_Back_Interstital",
                        true
                    ).interstitial()
                ).also { interstitial ->
                    showFullscreenAd(interstitial, requireActivity()) {
                        getNavController().navigateBack()
                        if (!prefUtil.sharedPreferences.getBoolean("isRate", false) &&
                            !prefUtil.sharedPreferences.getBoolean("isShowRate", false)) {

                        }

                    }

                }



            }
            // Cancel clears the query, scrolls the page back to the top, shows the unfiltered
            // lists and leaves search mode, which also hides the keyboard. Clearing the text
            // already fires afterTextChanged, and the explicit updateUI call refilters the lists
            // once more.
            tvCancel.setDebouncedClickListener {
                _binding!!.edSearch.setText("")
                _binding!!.nsView.scrollTo(0, 0)

                updateUI()

                setLoading(false)

            }
            edSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit refilters both lists, so the matches update live as the user types.
                override fun afterTextChanged(s: Editable?) {
                    updateUI()

                }
            })

        }

        // setup ads


        _binding!!.frBanner.removeAllViews()
        // Both ad containers are emptied before new views are added, so running setupViews again
        // does not stack a second ad in either slot.
        _binding!!.frNative.removeAllViews()


        // The top slot uses the SM1 native template, themed with the app's ad colours and a radius
        // of 20 for both the layout and the button.
        HakiCore.createPlacement("scCustomControl_INLINE_TOP", true).native().also { theController ->
            theController.getView(requireActivity(), NativeTemplate.SM1.apply {
                // setup layout
                setLayoutBackgroundColor(requireContext().getColor(R.color.color_ads_bg))
                setLayoutBorderColor(requireContext().getColor(R.color.color_ads_border))
                // setup button
                setButtonRadius(20)
                setLayoutRadius(20)
                setTextColor(requireContext().getColor(R.color.black))
                setButtonColor(requireContext().getColor(R.color.color_ads_button))
                setButtonTextColor(requireContext().getColor(R.color.white))
                setAdAttributionColor(requireContext().getColor(R.color.color_ads_label))
            }).also { _view ->
                _binding!!.frNative.addView(_view)
            }
        }



        // The bottom slot holds a banner from its own placement.
        HakiCore.createPlacement("scCustomControl_INLINE_BOTTOM", true).banner().also {
            it.getView(requireActivity()).also { _view ->
                _binding!!.frBanner.addView(_view)
            }
        }


        // The first subscription, with flag false, fills the More list: the full list is sorted
        // with ComparatorApp, the matches for the current search are sorted with
        // ThenByDescendingIgnoreCaseString, and then the list is shown and the More progress bar
        // is hidden.
        getAppControlViewModel().observeControls({
            if (it != null) {
                moreControls = it.sortedWith(ControlComparator.ComparatorApp())
                    .toMutableList()

                val moreControlsFilter = moreControls
                    .filter {
                        it.nameSort.lowercase(Locale.getDefault()).contains(
                            _binding!!.edSearch.text.toString().lowercase(Locale.getDefault())
                        )
                    }

                filteredMoreControls = moreControlsFilter.sortedWith(SortKeyComparator.ThenByDescendingIgnoreCaseString()).toMutableList()
                _binding!!.prMore.isVisible = false
                moreAdapter.submitList(filteredMoreControls)
            }
        }, false)

        // The second subscription, with flag true, fills the Included list after a 500 ms wait on
        // a main-thread coroutine. The full list is sorted by ComparatorController and the search
        // matches by ComparatorIndexIgnoreCase, the index order that drag reordering and
        // saveControlOrder also use. Any exception inside the coroutine is caught and dropped,
        // including one from a binding cleared during the wait.
        getAppControlViewModel().observeControls({

            Log.d("TAGHYFFFFFFFF", it.toString())
            if (it != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        delay(500)
                        try {
                            includedControls = it.sortedWith(ControlComparator.ComparatorController()).toMutableList()

                            val includeControlsFilter = includedControls
                                .filter {
                                    it.nameSort.lowercase(Locale.getDefault()).contains(
                                        _binding!!.edSearch.text.toString().lowercase(Locale.getDefault())
                                    )
                                }
                            //adapter update
                            filteredIncludedControls = includeControlsFilter.sortedWith(
                                ControlComparator.ComparatorIndexIgnoreCase()).toMutableList()

                            _binding!!.prInclude.isVisible = false
                            includeAdapter.submitList(filteredIncludedControls)
                        } catch (e: java.lang.Exception) {
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

            }
        }, true)

    }

    override fun setupListeners(view: View) {

    }

    /** Shows both lists again, filtered by the search text (case-insensitive on nameSort). */
    private fun updateUI() {
        // The query and each nameSort are lowercased with the default locale; for example, a query
        // of CAM becomes cam and matches a nameSort of Camera.
        val search = _binding!!.edSearch.text.toString().lowercase(Locale.getDefault())
        filteredIncludedControls = includedControls
            .filter { it.nameSort.lowercase(Locale.getDefault()).contains(search) }
            .sortedWith(ControlComparator.ComparatorIndexIgnoreCase()).toMutableList()
        filteredMoreControls = moreControls
            .filter { it.nameSort.lowercase(Locale.getDefault()).contains(search) }
            .sortedWith(SortKeyComparator.ThenByDescendingIgnoreCaseString()).toMutableList()
        includeAdapter.submitList(filteredIncludedControls)
        moreAdapter.submitList(filteredMoreControls)
    }

    /** Once the added tile is in the included list, scrolls to the end of that list. */
    private fun updateUIAdd(): Job = CoroutineScope(Dispatchers.Main).launch {
        // The 300 ms wait lets the new row be laid out before the page scrolls to the bottom of
        // rcInclude; a null binding skips the scroll.
        delay(300)
        _binding?.let { it.nsView.smoothScrollTo(0, it.rcInclude.bottom) }
    }

    /** Search mode: Cancel replaces the search button and the field takes the focus; off again hides the keyboard. */
    private fun setLoading(isLoading: Boolean) {
        _binding!!.tvCancel.isVisible = isLoading
        _binding!!.imvSearch.isVisible = !isLoading
        if (isLoading) {
            _binding!!.edSearch.requestFocus()
        } else {
            _binding!!.edSearch.clearFocus()
            _binding!!.edSearch.hideKeyboard()
        }
    }

    // save the control order to shared preferences and notify the control service
    private fun saveControlOrder() {
        // All included controls are saved in index order (a search only filters what is shown). An
        // idStringName that is not listed below gets id -1, with its packageName kept as dataId. A
        // built-in tile with no app chosen (PACKET_DEFAULT) has no dataId, so the panel shows its type.
        val itemSettings = arrayListOf<ItemControl>()
        // Sorting by index makes the saved array follow the order set by dragging. For example, a
        // flash tile at index 0 with the default package and an app tile at index 1 are saved as
        // id 1 with no dataId, then as id -1 with that app's packageName.
        for (control in includedControls.sortedWith(ControlComparator.ComparatorIndexIgnoreCase())) {
            val itemControl = ItemControl(
                id = when (control.idStringName) {
                    "flash" -> {
                        1
                    }
                    "stopwatch" -> {
                        2
                    }
                    "calculator" -> {
                        3
                    }
                    "camera" -> {
                        4
                    }
                    "low_power" -> {
                        7
                    }
                    "recorder" -> {
                        8
                    }
                    "setting" -> {
                        9
                    }

                    else -> {
                        -1
                    }
                }, dataId = control.packageName.takeIf { it != AppControl.PACKET_DEFAULT }
            )
            itemSettings.add(itemControl)
        }
        // With no context nothing is written, but the service intent below is still built.
        context?.let {
            val sharedPreferences: SharedPreferences =
                it.getSharedPreferences("sharedpreferences", MODE_PRIVATE)
            // The whole array replaces the value under arr_control in the sharedpreferences file,
            // and apply writes it in the background.
            sharedPreferences.edit().putString("arr_control", Gson().toJson(itemSettings)).apply()
        }

        // After the write, ServiceControl is started with data_id_notification set to 14.
        val intentUpdate = Intent(context,ServiceControl::class.java)
        intentUpdate.putExtra(
            "data_id_notification",
            14
        )
        activity?.startService(intentUpdate)

    }

    /**
     * While this screen is visible, the service gets intent_hide_et; onStop later sends
     * intent_update_list_app_data and then intent_show_et.
     */
    override fun onStart() {
        super.onStart()
        ControlCenterServiceHelper.sendIntent(activity) { intent -> intent.action = "intent_hide_et" }
    }

    /**
     * Stopping also hides the keyboard and cancels any pending scroll from updateUIAdd, because
     * that job runs in its own CoroutineScope and is not tied to the fragment's lifecycle.
     */
    override fun onStop() {
        super.onStop()
        ControlCenterServiceHelper.sendIntent(activity) { intent -> intent.action = "intent_update_list_app_data" }
        ControlCenterServiceHelper.sendIntent(activity) { intent -> intent.action = "intent_show_et" }
        _binding!!.edSearch.hideKeyboard()

        updateJob?.cancel()
    }
}
