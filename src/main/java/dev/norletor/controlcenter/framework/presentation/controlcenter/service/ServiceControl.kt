/*
 * Hosts the control-center overlay as an accessibility service and mirrors the active media
 * session into its music panels. onCreate registers broadcast and settings observers, creates a
 * main-looper handler and prepares a small window. onServiceConnected then builds the
 * ControlCenterOverlay and starts following media sessions. Session lists pass through
 * handleActiveSessions into a delayed refresh task, while updateMetadata and updatePlaybackState
 * push data into panelView only when the preference flag is on, the overlay exists and ready is
 * set. onStartCommand maps an integer extra to overlay refreshes, and onDestroy releases what
 * onCreate and setupMediaSessions registered.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service

import android.accessibilityservice.AccessibilityService
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.controlcenter.ios.controlcenter.R

import dev.norletor.controlcenter.util.DialogUtil
import session.SessionTracker

class ServiceControl : AccessibilityService() {

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    var screenReceiver: BroadcastReceiver? = null

    /**
     * Created in onServiceConnected and cleared in onDestroy; while it is null,
     * isControlCenterEnabled is false and both update methods return early.
     */
    @JvmField var mainController: ControlCenterOverlay? = null

    /**
     * Keeps overlayView from being added twice, and keeps onDestroy from removing it when it was
     * never added.
     */
    var overlayAdded = false
    /**
     * Assigned in onCreate; onDestroy reads it only when overlayAdded is true.
     */
    lateinit var overlayView: View
    var windowManager: WindowManager? = null
    var overlayParams: WindowManager.LayoutParams? = null

    /**
     * The session whose state the panels show; read by both update methods and tickRunnable, and
     * nulled in onDestroy.
     */
    @JvmField var mediaController: MediaController? = null
    /**
     * Holds the last list accepted by handleActiveSessions; a null or empty list never overwrites
     * it.
     */
    @JvmField var activeSessions: MutableList<MediaController>? = null
    /**
     * Created on the main looper in onCreate; until then the safe calls on it drop every post.
     */
    @JvmField var handler: Handler? = null
    var sessionManager: MediaSessionManager? = null
    var sessionTracker: SessionTracker? = null
    var settingsObserver: VolumeObserver? = null
    /**
     * Set in onCreate; both update methods do nothing while it is false.
     */
    @JvmField var ready = false

    val uiCallback = ControlActions(this)

    /**
     * Both the overlay and the "ena_control_center" flag in the "sharedpreferences" file are
     * required; a missing flag reads as false.
     */
    fun isControlCenterEnabled(): Boolean {
        return mainController != null && (getSharedPreferences("sharedpreferences", MODE_PRIVATE).getBoolean("ena_control_center", false))
    }

    /**
     * Title and artist go to musicView whenever metadata is non-null; musicControlsView is filled
     * only when a controller is also set.
     */
    fun updateMetadata(metadata: android.media.MediaMetadata?) {
        if (!isControlCenterEnabled() || !ready) return
        mainController?.panelView?.let { panel ->
            val activeController = mediaController
            if (metadata != null) {
                panel.musicView.let { mp ->
                    mp.titleText.apply {
                        metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE)?.let { text = it; isSelected = true } ?: setText(R.string.unknown)
                    }
                    mp.artistText.apply {
                        metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST)?.let { text = it; isSelected = true } ?: setText(R.string.unknown)
                    }
                }
            }
            if (metadata != null && activeController != null) {
                panel.musicControlsView.let { mc ->
                    val volSlider = mc.volumeSlider
                    val briSlider = mc.brightnessSlider
                    val titleV = mc.titleView
                    val artistV = mc.artistView
                    // A missing title or artist shows the unknown string. Missing album art, a null
                    // playbackInfo or no app info for the package leaves those views without a
                    // value, and refresh() is still called.
                    try {
                        val title: String = metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE) ?: mc.context.getString(R.string.unknown)
                        val artist: String = metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST) ?: mc.context.getString(R.string.unknown)
                        // MediaMetadata.getLong returns 0 for a missing key, so the position
                        // slider's max becomes 0.
                        val duration = metadata.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION)
                        val progress = activeController.playbackState?.position ?: 0L
                        val pbInfo = activeController.playbackInfo
                        val albumBitmap: Bitmap? = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART)
                        // Sizes are percentages of the shorter screen side. For example, minDim
                        // 1080 gives padInt 46 (from 46.44), an album size of 288 (from 288.36)
                        // and a corner radius of 46*42/180 = 10.
                        val minDim = minOf(mc.context.resources.displayMetrics.widthPixels, mc.context.resources.displayMetrics.heightPixels)
                        val padding = 4.3f * minDim / 100f
                        val padInt = padding.toInt()
                        mc.albumArt.apply {
                            setBackgroundColor(0)
                            val albumSize = (minDim * 26.7f / 100f).toInt()
                            Glide.with(this).asDrawable().load(albumBitmap)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().override(albumSize, albumSize)
                                    .transform(CenterCrop(), RoundedCorners(padInt * 42 / 180)))
                                .into(this)
                        }
                        val packageName: String = activeController.packageName
                        // appInfo can be null, in which case the app name and icon are set to
                        // null.
                        val appInfo = DialogUtil.get_app_info(mc.context, packageName)
                        mc.appNameText.text = appInfo?.appName
                        mc.appIconView.apply {
                            Glide.with(this).load(appInfo?.icon)
                                .apply(RequestOptions().override(padInt, padInt)
                                    .transform(CenterCrop(), RoundedCorners(padInt * 42 / 180)))
                                .into(this)
                        }
                        mc.apply {
                            titleV.text = title; titleV.isSelected = true
                            artistV.text = artist; artistV.isSelected = true
                            // Here brightnessSlider carries the track: its max is the duration and
                            // its progress the playback position.
                            briSlider.max = duration; briSlider.progress = progress
                            if (pbInfo != null) { volSlider.max = pbInfo.maxVolume.toLong(); volSlider.progress = pbInfo.currentVolume.toLong() }
                            refresh()
                        }
                    } catch (_: Exception) {}
                }
            }
        }
    }

    /**
     * Returns early without a controller or its playbackInfo. Otherwise it updates the play/pause
     * icons of both panels, the volume and the position.
     */
    fun updatePlaybackState(state: PlaybackState?) {
        if (!isControlCenterEnabled() || !ready) return
        val ac = mediaController ?: return
        val curVol = ac.playbackInfo?.currentVolume ?: return
        mainController?.panelView?.let { panel ->
            val mp = panel.musicView
            // The icon is re-set only when the stored state differs, so repeated STATE_PLAYING
            // ticks leave the image alone.
            if (mp.state != state!!.state) {
                mp.playButton.apply { setImageResource(if (state.state == PlaybackState.STATE_PLAYING) R.drawable.ic_pause else R.drawable.ic_play) }
                mp.state = state.state
            }
            val mc = panel.musicControlsView
            val curState = state.state
            val curBri = state.position
            if (mc.playbackState != curState) {
                mc.playbackState = curState
                mc.playPauseIcon.apply { setImageResource(if (state.state == PlaybackState.STATE_PLAYING) R.drawable.ic_pause else R.drawable.ic_play) }
            }
            // Volume is written only on change, while the position is written on every call so
            // that ticking advances the slider.
            if (mc.volumeSlider.progress != curVol.toLong()) mc.volumeSlider.progress = curVol.toLong()
            mc.brightnessSlider.progress = curBri
            mc.refresh()
        }
    }

    /**
     * Rejects a null or empty list, and any list while the control center is off. Otherwise it
     * stores the list and restarts a one-second countdown for updateRunnable.
     */
    fun handleActiveSessions(controllers: MutableList<MediaController>?) {
        Log.d("TAGNNMNDMMAMA",controllers.toString())
        Log.d("TAGNNMNDMMAMA",isControlCenterEnabled().toString())
        Log.d("TAGNNMNDMMAMA",Settings.canDrawOverlays(this).toString())
        if(isControlCenterEnabled()&& !controllers.isNullOrEmpty()){
            Log.d("TAGNNMNDMMAMA","e")
        }else{
            Log.d("TAGNNMNDMMAMA","d")
            return
        }
        activeSessions = controllers
        // Removing before posting debounces updates: three session changes within a second produce
        // one run, a second after the last change.
        handler?.apply {
            removeCallbacks(updateRunnable)
            postDelayed(updateRunnable, 1000L)
        }
    }

    /**
     * Added to the session manager in setupMediaSessions and removed in onDestroy.
     */
    val sessionsListener = ActiveSessionsListener(this)
    // While the followed session plays, its position is re-read once a second.
    @JvmField val tickRunnable: Runnable = object : Runnable {
        // A null controller or state ends the chain. Once the state leaves STATE_PLAYING, it is
        // not re-posted and must be posted again to resume.
        override fun run() {
            val state = mediaController?.playbackState ?: return
            updatePlaybackState(state)
            if (state.state == PlaybackState.STATE_PLAYING) handler?.postDelayed(this, 1000L)
        }
    }
    @JvmField val mediaCallback = MediaSessionCallback(this)

    /**
     * Both tasks share one class and differ only by the int; startRunnable is posted on
     * configuration changes, and updateRunnable after session list changes.
     */
    val startRunnable = SessionRefreshTask(this, 0)
    val updateRunnable = SessionRefreshTask(this, 1)


    override fun onCreate() {
        super.onCreate()
        ready = true
        // Must exist before onServiceConnected, which passes it to ControlCenterOverlay.
        sessionTracker = SessionTracker(this, ControlActions(this))
        // The screen going off closes the panel, a new wallpaper is loaded into it, and a
        // configuration change reports the orientation (startRunnable).
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> mainController?.hidePanel()
                    Intent.ACTION_SET_WALLPAPER, Intent.ACTION_WALLPAPER_CHANGED -> mainController?.loadWallpaper()
                    Intent.ACTION_CONFIGURATION_CHANGED -> handler?.post(startRunnable)
                }
            }
        }
        // Both branches register the same filter; the export flag argument exists only from
        // Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(screenReceiver!!, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON); addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SET_WALLPAPER); addAction(Intent.ACTION_WALLPAPER_CHANGED)
            addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        }, RECEIVER_EXPORTED)
        else registerReceiver(screenReceiver!!, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON); addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SET_WALLPAPER); addAction(Intent.ACTION_WALLPAPER_CHANGED)
            addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        })
        handler = Handler(Looper.getMainLooper())
        settingsObserver = VolumeObserver(this)
        // Descendant notifications are on, so a change to any Settings.System entry reaches
        // VolumeObserver.
        applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, settingsObserver!!)
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        overlayView = View(this)
        // A 10 by 10 window; its parameters are kept for the addView in onServiceConnected.
        overlayParams = WindowManager.LayoutParams().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = 2032
                flags = 808
            } else {
                type = 2006
            }
            flags = 792
            format = -3
            x = 0; y = 0; width = 10; height = 10
            gravity = 8388661
        }
    }

    override fun onDestroy() {
        // The session listener goes first, so no further session list changes are delivered to
        // this service during teardown.
        sessionManager?.apply {
            removeOnActiveSessionsChangedListener(sessionsListener)
            sessionManager = null
            if (mediaController != null) mediaController = null
        }
        unregisterReceiver(screenReceiver)
        settingsObserver?.let { applicationContext.contentResolver.unregisterContentObserver(it) }
        mainController?.apply {
            // The overlay's settingsReceiver is unregistered through this service's context before
            // the panel and bubble are hidden.
            service.unregisterReceiver(settingsReceiver)
            hidePanelAndRunAction()
            hideBubble()
            mainController = null
        }
        if (overlayAdded) {
            overlayAdded = false
            // overlayAdded is cleared before removal, and a failing removeView is swallowed.
            try { windowManager?.removeView(overlayView) } catch (_: Exception) {}
        }
        super.onDestroy()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // The overlay must come before setupMediaSessions: handleActiveSessions needs a non-null
        // mainController, or the initial session list is dropped.
        mainController = ControlCenterOverlay(this, uiCallback, sessionTracker)
        setupMediaSessions()
        Log.d("TAGVNHCNNNNNNN","a")
        if (!overlayAdded) {
            Log.d("TAGVNHCNNNNNNN","b")
            overlayAdded = true
            // Failures of addView are swallowed, but overlayAdded stays true, so onDestroy still
            // tries removeView inside its own try.
            try { windowManager?.addView(overlayView, overlayParams) } catch (_: Exception) {}
        }
    }

    /**
     * Follows the active media sessions; also run for intent_setup_music once notification
     * access has been granted.
     */
    fun setupMediaSessions() {
        // Runs only while sessionManager is null. getActiveSessions throws a SecurityException
        // without notification listener access, and the reset to null lets a later call retry.
        if (sessionManager == null) {
            Log.d("TAGNNMNDMMAMA","a")
            sessionManager = applicationContext.getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager
            // The notification listener component whose granted access allows reading other apps'
            // sessions.
            val component = ComponentName(applicationContext, NotificationService::class.java)
            try {
                Log.d("TAGNNMNDMMAMA","b")
                handleActiveSessions(sessionManager?.getActiveSessions(component))
                sessionManager?.addOnActiveSessionsChangedListener(sessionsListener, component)
            } catch (_: Exception) {
                Log.d("TAGNNMNDMMAMA","c")
                sessionManager = null
            }
        }
    }

    /**
     * Events and interrupts are ignored, and key events are never consumed.
     */
    override fun onAccessibilityEvent(accessibilityEvent: AccessibilityEvent) = Unit
    override fun onInterrupt() = Unit
    override fun onKeyEvent(event: KeyEvent?): Boolean = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent gives null and a missing extra gives -1, and neither matches any branch.
        // For example, 14 rebuilds and re-lays out the panel's controls.
        val filterNotifId = intent?.getIntExtra("data_id_notification", -1)
        when (filterNotifId) {
            16, 17 -> {
                mainController?.loadWallpaper()
            }
            15 -> {
                mainController?.panelView?.apply {
                    clockTileView.update()
                }
            }
            14 -> {
                mainController?.panelView?.apply {
                    rebuildControls()
                    layoutControls()
                }
            }
            18 -> {
                mainController?.pendingFlag = true
            }
            19 -> {
                mainController?.pendingFlag = false
            }
            13 -> {
                mainController?.updateNightShift()
            }
            11 -> {
                // The preference is read directly, so the bubble follows the flag even when
                // isControlCenterEnabled would be false; with no overlay, neither call runs.
                if(getSharedPreferences("sharedpreferences", MODE_PRIVATE).getBoolean("ena_control_center", false)){
                    Log.d("TAGFHYYGGHHGHG","ok1")
                    mainController?.showBubble()
                }else{
                    Log.d("TAGFHYYGGHHGHG","ok2")
                    mainController?.hideBubble()
                }
            }

            10 -> {
                mainController?.updateLayout()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val DEFAULT_VALUE :Int = 0
    }
}
