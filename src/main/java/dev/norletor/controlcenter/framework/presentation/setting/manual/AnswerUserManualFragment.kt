/*
 * Shows one help entry as either an image carousel or a video, with its number, question, answer
 * and optional link text. setupViews sets up the pager, indicator and click handlers, creates an
 * ExoPlayer, loads the entry list once, picks the entry whose id matches the navigation argument,
 * then calls refreshContent. refreshContent is the one place that pushes selectedManual into the
 * views. Choosing from the more sheet replaces selectedManual and calls refreshContent again.
 * onStart and onStop send paired hide and show intents to the control center service.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual

import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import com.controlcenter.ios.controlcenter.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import app.ui.adapter.SettingsAdapter
import dev.norletor.controlcenter.business.domain.UserManual
import dev.norletor.controlcenter.databinding.FragmentUseManualAnswerBinding
import dev.norletor.controlcenter.framework.presentation.common.BaseFragment
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import dev.norletor.controlcenter.util.DialogUtil
import app.util4.GuardUtils.Companion.setDebouncedClickListener
import java.util.Collections

class AnswerUserManualFragment : BaseFragment<FragmentUseManualAnswerBinding>() {
    val navArgs: AnswerUserManualFragmentArgs by navArgs()
    /**
     * Reads idFQA only on first access, which is when setupViews chooses the entry.
     */
    val manualIdLazy = lazy { navArgs.idFQA }
    val mediaAdapter = SettingsAdapter()
    /**
     * Lives as long as the fragment instance, so setupViews fills it only while it is empty, even
     * when the view is rebuilt.
     */
    val manuals = arrayListOf<UserManual>()
    @JvmField
    var selectedManual: UserManual? = null
    @JvmField
    var player: ExoPlayer? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUseManualAnswerBinding get() {
        return FragmentUseManualAnswerBinding::inflate
    }

    override fun setupViews(view: View) {
        // Converts 16dp to pixels for the gap between pages. At density 2.0 this gives 32 px.
        val carouselLayoutManager = MarginPageTransformer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt())
        binding.vpMedia.setPageTransformer(carouselLayoutManager)
        binding.vpMedia.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpMedia.adapter = mediaAdapter
        binding.dotIndicator.setViewPager2(binding.vpMedia)
        binding.tvHyperlink.setOnClickListener {
            // Of the in-app links, only the default-apps one has a route from this screen.
            if (selectedManual?.hyperlink == UserManual.HYPERLINK_DEFAULT_APP) navigateWithOptions(R.id.answerUserManualFragment, ActionAnswerToDefaultAppsFragment())
        }

        binding.imgMore.setDebouncedClickListener {
            context?.let {
                DialogUtil.showBottomSelectSheet(it, lifecycle, manuals, {
                    selectedManual = it
                    refreshContent()
                }, {})
            }
        }
        binding.clBack.setDebouncedClickListener {
            navController.popBackStack()
        }
        initPlayer()
        // If there is no context here, the list stays empty and no entry can be selected.
        if (manuals.size == 0) {
            manuals.clear()
            context?.let {
                manuals.addAll(UserManualProvider.createUserManuals(it))
            }
        }
        // Keeps an entry already chosen from the sheet when the view is rebuilt, instead of going
        // back to the navigation argument.
        if (selectedManual == null) {
            selectedManual = manuals.firstOrNull { it.id == manualIdLazy.value }
        }
        refreshContent()
    }

    override fun setupListeners(view: View) {

    }


    private fun initPlayer() {
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        lifecycle.addObserver(AnswerUserManualLifecycleObserver(this))
    }

    fun refreshContent() {
        selectedManual?.let { manual ->
            if (manual.type == UserManual.TYPE_IMAGE) {
                // Pauses any video from an earlier entry, because the player itself is hidden
                // rather than released.
                player?.pause()
                val urls = manual.media
                mediaAdapter.items.clear()
                mediaAdapter.items.addAll(urls)
                mediaAdapter.notifyDataSetChanged()
                // Attaches the indicator again after the adapter's items are replaced.
                binding.dotIndicator.setViewPager2(binding.vpMedia)
            } else {
                // With an empty media list, the player keeps whatever item it had before.
                if (manual.media.size > 0) {
                    val url = manual.media[0]
                    Log.d("zzzz", "setDataVideo: $url")
                    player?.let {
                        val builder = MediaItem.Builder()
                        builder.setUri(Uri.parse(url))
                        val mediaItem = builder.build()
                        // Replaces the player's whole playlist with this single item.
                        it.setMediaItems(Collections.singletonList(mediaItem))
                    }
                    // Prepares the player and sets playWhenReady, so playback starts once the
                    // media is buffered.
                    player?.prepare()
                    player?.playWhenReady = true
                    player?.play()
                }
            }
        }
        selectedManual?.let {
            // The views are switched on TYPE_VIDEO, while the media block above is switched on
            // TYPE_IMAGE.
            if (it.type == UserManual.TYPE_VIDEO) {
                binding.vpMedia.visibility = View.GONE
                binding.dotIndicator.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
            } else {
                binding.vpMedia.visibility = View.VISIBLE
                binding.dotIndicator.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
            }
        }
        selectedManual?.let {
            // Pads single-digit ids with one zero: id 5 shows "05", id 12 shows "12".
            binding.tvControl.text = "${if (it.id < 10) "0" else ""}${it.id}"
            binding.tvQuestion.text = it.faq
            binding.tvAnswer.text = it.answer
            // Clears the link text when there is no link. The click handler still checks hyperlink
            // on its own.
            if (it.typeHyperlink != UserManual.TYPE_HYPERLINK_NONE) {
                binding.tvHyperlink.text = it.nameHyperlink
            } else {
                binding.tvHyperlink.text = ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Builds a new player only if player has been set to null, then loads the current entry's
        // media into it.
        if (player == null) {
            initPlayer()
            refreshContent()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on start and reversed in onStop, so the service gets a hide intent while this
        // screen is visible and a show intent when it is not.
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
