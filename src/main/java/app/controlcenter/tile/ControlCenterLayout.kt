/*
 * Builds a pull-down control panel and keeps it up to date. It creates a fixed set of tiles and
 * sliders, adds user-chosen controls read from shared preferences, and positions them with
 * relative-layout rules in one of two arrangements, selected by ready. The fixed tiles, the
 * sliders and the custom controls all go into viewsList, which onPullProgress, showView and
 * resetAllViews walk to drag, reveal or reset them together. After each resetAllViews, the next
 * onPullProgress re-reads system state once (network, battery, hotspot, sync, rotation, ringer and
 * brightness). A separate overlay holding the clock tile sits above the tiles and survives
 * relayouts. rebuildControls must be followed by layoutControls before new controls appear, and
 * audioManager, controlService and backgroundView must be set before the methods that force-unwrap
 * them.
 */
package app.controlcenter.tile

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat

import com.controlcenter.ios.controlcenter.R
import com.google.gson.Gson
import com.karumi.dexter.Dexter

import dev.norletor.controlcenter.framework.presentation.controlcenter.service.GestureActionHandler
import dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect.ConnectBigView
import dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect.ConnectView
import dev.norletor.controlcenter.framework.presentation.controlcenter.view.music.MusicControlView
import dev.norletor.controlcenter.framework.presentation.controlcenter.view.music.MusicControlsView
import dev.norletor.controlcenter.framework.presentation.service.customview.OnSwipeTouchListener
import dev.norletor.controlcenter.util.ArrayListTypeToken
import dev.norletor.controlcenter.util.DialogUtil
import dev.norletor.controlcenter.util.DisplayUtil

import battery.BatteryState
import model.ItemControl
import slider.QuickSlider
import slider.SliderIconView
import slider.SliderThumbView
import statusbar.StatusBarView
import app.controls.AppIconControlView
import tiles.ClockTileView
import app.controls.ExpandableTile
import tiles.RecordScreenCallback
import tiles.RotationTileView
import app.controls.SilentIconView
import app.controls.SilentTileView
import tiles.TimerTileView
import app.controls.TransitionBackgroundView
import session.SessionTracker
import app.widgets.BlurBackgroundLayout
import app.widgets.InterceptScrollView

/**
 * The views built in init are attached to this layout only by layoutControls, which also
 * reattaches them each time it runs.
 */
class ControlCenterLayout(context: Context) : RelativeLayout(context) {
    var expandableTile: ExpandableTile? = null
    var expandedControl: BaseView? = null
    var audioManager: AudioManager? = null
    var controlService: GestureActionHandler? = null
    /**
     * When true, dispatchTouchEvent stops feeding viewDetector, but children still receive every
     * event through super.
     */
    var swipeDisabled = false
    var sessionTracker: SessionTracker? = null
    var recordScreenResult: RecordScreenCallback? = null
    var touchedControl: BaseView? = null
    var torchView: TransitionBackgroundView? = null
    /**
     * Starts true so the first onPullProgress reads system state; onPullProgress clears it and
     * resetAllViews raises it again, so the state is read once per reset.
     */
    var needRefresh = true
    /**
     * A single instance is the touch-down callback for every non-slider tile and every custom
     * control; it is built with this layout.
     */
    val touchResultListener = ControlTouchDownResult(this)
    /**
     * Starts at alpha 0 and is faded by onPullProgress and showView. layoutControls adds it first,
     * so it is drawn beneath the tiles; a view set later through setViewBg is attached only by the
     * next layoutControls.
     */
    var backgroundView: BlurBackgroundLayout?
    val viewDetector: OnSwipeTouchListener
    /**
     * Every view that follows the pull gesture; the fixed tiles are appended once in init, while
     * custom controls are removed and re-added by rebuildControls.
     */
    val viewsList: ArrayList<BaseView>
    /**
     * Invisible spacer used only as an anchor for other tiles' rules: a small square in the ready
     * arrangement, a tall strip inside innerLayout otherwise.
     */
    val topWrappedView: View
    val scrollView: InterceptScrollView
    val innerLayout: RelativeLayout
    val connectView: ConnectView
    val musicView: MusicControlView
    val batteryView: StatusBarView
    val rotationView: RotationTileView
    val silentView: SilentTileView
    val brightnessDial: QuickSlider
    val volumeDial: QuickSlider
    val timerView: TimerTileView
    /**
     * Full-size layer holding clockTileView; hideOverlay, dispatchTouchEvent and layoutControls
     * treat "attached to this layout" as the sign that the overlay is showing.
     */
    val overLayLayout: RelativeLayout
    val connectBigView: ConnectBigView
    val musicControlsView: MusicControlsView
    val clockTileView: ClockTileView
    /**
     * Kept in stored-list order; layoutControls depends on that order to chain each control after
     * the one before it.
     */
    val customControls: ArrayList<AppIconControlView>
    /**
     * Selects the arrangement in layoutControls: true places tiles directly on this layout, false
     * puts them inside scrollView. It is also passed to relayout of the two large views.
     */
    var ready = false

    init {
        // Swipes and slider changes get two separate handler instances, both built on this layout.
        val outerSwipeListener = QuickToggleClickHandler(this, context)
        val sliderChangeListener = QuickToggleClickHandler(this, context)
        backgroundView = BlurBackgroundLayout(context).apply { alpha = 0f }
        viewDetector = OnSwipeTouchListener(context, outerSwipeListener)
        viewsList = ArrayList<BaseView>()
        // Each view that another view's layout rule refers to needs an id, because relative rules
        // locate their anchors by id.
        topWrappedView = View(context).apply { id = 0x3E8 }
        scrollView = InterceptScrollView(context).apply {
            interceptEnabled = true
            isFillViewport = true
        }
        innerLayout = RelativeLayout(context)
        // innerLayout fills the scroll view and holds the tiles whenever ready is false.
        scrollView.addView(innerLayout, -1, -1)
        // The landscape grid starts scrolled to its first column.
        scrollView.post { scrollView.scrollTo(0, 0) }
        connectView = ConnectView(context).apply {
            id = 0x3E9
            speed = 1.0f
            viewsList.add(this)
        }
        musicView = MusicControlView(context).apply {
            speed = 1.0f
            id = 0x3EA
            viewsList.add(this)
        }
        batteryView = StatusBarView(context).apply {
            speed = 1.0f
            viewsList.add(this)
        }
        rotationView = RotationTileView(context).apply {
            id = 0x3EB
            speed = 1.15f
            viewsList.add(this)
        }
        silentView = SilentTileView(context).apply {
            removeView(image)
            // Padding scales with screen width; a 1080-pixel width gives 1080 * 22 / 400 = 59
            // pixels on each side.
            val padding = DisplayUtil.screenWidth(context) * 22 / 400
            setPadding(padding, padding, padding, padding)
            // The tile's default image is removed above and replaced by a SilentIconView that
            // fills the tile.
            this.silentView = SilentIconView(this, getContext())
            addView(this.silentView, RelativeLayout.LayoutParams(-1, -1))
            // Rounded background that cross-fades between the muted and unmuted colours
            val radius = (DisplayUtil.screenWidth(getContext()) * 22 / 100).toFloat()
            transition = TransitionDrawable(
                arrayOf<Drawable>(
                    DialogUtil.createRoundedBackground(radius, Color.parseColor("#70000000")),
                    DialogUtil.createRoundedBackground(radius, Color.parseColor("#c3ffffff"))
                )
            )
            background = transition
            id = 0x3EC
            speed = 1.15f
            viewsList.add(this)
        }
        // Thumb and icon squares are 18% of the screen width, so 1080 pixels gives 194.
        val sliderSize = DisplayUtil.screenWidth(context) * 18 / 100
        brightnessDial = QuickSlider(context).apply {
            id = 0x3ED
            speed = 1.15f
            // Both dials report to the same listener instance.
            setOnProgressChange(sliderChangeListener)
            val thumb = SliderThumbView(context)
            indicator = thumb
            addView(thumb, RelativeLayout.LayoutParams(sliderSize, sliderSize).apply {
                addRule(12)
            })
            viewsList.add(this)
        }
        volumeDial = QuickSlider(context).apply {
            id = 0x3EE
            speed = 1.15f
            setOnProgressChange(sliderChangeListener)
            val icon = SliderIconView(context)
            indicator = icon
            addView(icon, RelativeLayout.LayoutParams(sliderSize, sliderSize).apply {
                addRule(12)
            })
            viewsList.add(this)
        }
        timerView = TimerTileView(context).apply {
            id = 0x3EF
            speed = 1.3f
            viewsList.add(this)
        }
        overLayLayout = RelativeLayout(context).apply {
            alpha = 0f
            // A tap on the clock overlay closes it.
            setOnClickListener { this@ControlCenterLayout.hideOverlay(true) }
        }
        connectBigView = ConnectBigView(context)
        musicControlsView = MusicControlsView(context)
        // The clock tile receives timerView before either one is laid out.
        clockTileView = ClockTileView(context).also { it.setViewTime(timerView) }
        customControls = ArrayList()
        // Custom controls must exist before layoutControls runs, because it places them from
        // customControls.
        rebuildControls()
        // ready is raised before the first layout, so the first layout always takes the ready
        // arrangement.
        if (!ready) {
            ready = true
            layoutControls()
        }
        // Sliders get no touch-down callback; every other view in the list, custom controls
        // included, is wired to touchResultListener.
        viewsList.forEach { view ->
            if (view !is QuickSlider) {
                view.setBaseTouchDownResult(touchResultListener)
            }
        }
    }

    /**
     * Does nothing when the overlay is not attached. Without animation it is detached at once and
     * its alpha reset, so the next fade starts from 0. With animation it fades over 300 ms and is
     * detached in the end action, which leaves its alpha at 0.
     */
    fun hideOverlay(animate: Boolean) {
        if (indexOfChild(overLayLayout) != -1) {
            if (!animate) {
                removeView(overLayLayout)
                overLayLayout.alpha = 0f
                return
            }
            overLayLayout.animate()
                ?.alpha(0f)
                ?.setDuration(300L)
                ?.withEndAction { removeView(overLayLayout) }
                ?.start()
        }
    }

    /**
     * With the camera permission granted, it consults sessionTracker: if the tracker reports
     * active, startTracking is called, otherwise stopTracking, and a null tracker does nothing.
     * Without the permission, the panel is hidden through the service and the permission is
     * requested instead.
     */
    fun toggleFlashlight() {
        val ctx = context
        if (ctx != null && ContextCompat.checkSelfPermission(ctx, "android.permission.CAMERA") == 0) {
            val tracker = sessionTracker
            if (tracker != null && tracker.active) {
                tracker.startTracking()
            } else if (tracker != null) {
                tracker.stopTracking()
            }
        } else {
            // controlService must be set before this point, or the !! throws.
            controlService!!.controller.touchHandler.hideOverlay()
            Dexter.withContext(context)
                .withPermission("android.permission.CAMERA")
                .withListener(PermissionResultListener(this, 0))
                .check()
        }
    }

    /**
     * Replaces the custom controls with the stored list but does not lay them out; callers follow
     * it with layoutControls. torchView and expandableTile are cleared first, so they stay null if
     * the new list lacks their kind.
     */
    fun rebuildControls() {
        torchView = null
        expandableTile = null

        // Walks backwards so removeAt does not shift indices not yet visited. Torch and expandable
        // tiles are removed here too, since they are typed as AppIconControlView in
        // customControls.
        for (i in viewsList.indices.reversed()) {
            if (viewsList[i] is AppIconControlView) {
                viewsList.removeAt(i)
            }
        }

        customControls.clear()

        // A missing key yields the text "null", which the branch below treats differently from a
        // stored empty string.
        val arrControlsStored = context.getSharedPreferences("sharedpreferences", 0)
            .getString("arr_control", "null")!!

        // An empty stored string gives no controls. The default "null" gives seven defaults of
        // kinds 1, 2, 3, 4, 7, 8 and 9. Anything else is parsed as JSON, and malformed JSON makes
        // Gson throw out of this method.
        val controlList: ArrayList<ItemControl>? = when {
            arrControlsStored.isEmpty() -> ArrayList()
            arrControlsStored == "null" -> {
                ArrayList<ItemControl>().apply {
                    intArrayOf(1, 2, 3, 4, 7, 8, 9).forEach { switchType ->
                        add(ItemControl(switchType))
                    }
                }
            }
            else -> Gson().fromJson(
                arrControlsStored,
                ArrayListTypeToken().getType()
            )
        }

        // A null parse result becomes an empty list, so no controls are built.
        val validControlList = controlList ?: ArrayList()
        if (!validControlList.isEmpty()) {
            // Custom ids continue after timerView's: the counter is raised before use, so the
            // first control gets 0x3EF + 1 and no custom id equals a fixed tile's.
            var uniqueIdBase = 0x3EF
            validControlList.forEachIndexed { index, control ->
                uniqueIdBase++
                val animationSpeed: Float = when {
                    index in 4..7 -> 1.6f
                    index >= 8 -> 1.75f
                    else -> 1.45f
                }

                // Kind 1 becomes the torch tile and kind 5 the expandable tile, each also kept in
                // its own field; if a kind repeats, the field holds the last one. Every other kind
                // becomes a plain icon control.
                when (control.kind) {
                    1 -> {
                        torchView = TransitionBackgroundView(context).apply {
                            itemControl = validControlList[index]
                            id = uniqueIdBase
                            speed = animationSpeed
                            viewsList.add(this)
                            setBaseTouchDownResult(touchResultListener)
                            customControls.add(this)
                        }
                    }
                    5 -> {
                        expandableTile = ExpandableTile(context).apply {
                            itemControl = validControlList[index]
                            id = uniqueIdBase
                            speed = animationSpeed
                            viewsList.add(this)
                            setBaseTouchDownResult(touchResultListener)
                            customControls.add(this)
                            // The record-screen callback is passed on only if it was set before
                            // this rebuild.
                            this@ControlCenterLayout.recordScreenResult?.let { setRecordScreenResult(it) }
                        }
                    }
                    else -> {
                        AppIconControlView(context).apply {
                            id = uniqueIdBase
                            speed = animationSpeed
                            itemControl = validControlList[index]
                            viewsList.add(this)
                            setBaseTouchDownResult(touchResultListener)
                            customControls.add(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both music text fields show the unknown placeholder string.
     */
    fun resetMusicText() {
        musicView.artistText.setText(R.string.unknown)
        musicView.titleText.setText(R.string.unknown)
    }

    /**
     * The swipe detector sees the event only while swiping is enabled and the overlay is detached.
     * The event still goes to super either way, so children receive it too.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        Log.d("TYUIIIII", "a")
        if (!swipeDisabled && indexOfChild(overLayLayout) == -1) {
            Log.d("TYUIIIII", "j")
            viewDetector.onTouch(this, motionEvent)
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Each view resets itself, and the next onPullProgress reads system state again.
     */
    fun resetAllViews() {
        needRefresh = true
        viewsList.forEach { it.onReset() }
    }

    /**
     * Background alpha is 6 * progress / height, capped at 1. With a height of 1200, progress 100
     * gives 0.5 and progress 200 or more gives 1. If progress is zero or negative, the alpha is
     * left unchanged.
     */
    fun onPullProgress(progress: Float) {
        Log.d("TAGDNDNDNDND", "u1")
        var alpha = 0f
        if (progress > 0f) {
            Log.d("TAGDNDNDNDND", "u2")
            val ratio = 6f * progress / height
            if (ratio >= 0f) {
                Log.d("TAGDNDNDNDND", "u3")
                alpha = if (ratio > 1.0f) 1.0f else ratio
            }
            // backgroundView must be non-null here. A zero height makes the ratio infinite, which
            // the cap turns into 1.
            backgroundView!!.alpha = alpha
        }
        if (needRefresh) {
            Log.d("TAGDNDNDNDND", "u4")
            needRefresh = false

            // Connectivity
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only the mobile network is checked; its result drives both the status bar and the
            // airplane tiles.
            val mNet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val isNetworkConnected = mNet != null && mNet.isConnected

            // Passing a null receiver returns the last sticky battery broadcast without
            // registering anything.
            val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
            val status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            // Integer percentage from level over scale; level 45 with scale 50 gives 4500 / 50 =
            // 90.
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val batteryState = BatteryState()
            batteryState.charging = charging
            batteryState.level = level
            batteryView.updateStatus(isNetworkConnected, batteryState)

            // Updates
            ConnectView.applyCircleBackground(
                connectView.airplaneView,
                isNetworkConnected,
                Color.parseColor("#3bc551")
            )

            connectBigView.airplaneItem.setToggleState(Color.parseColor("#3bc551"), isNetworkConnected)

            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val isHotspotOn = try {
                val hotspotMethod = wifiManager.javaClass.getDeclaredMethod("getWifiApState")
                hotspotMethod.isAccessible = true
                val hotspotState = hotspotMethod.invoke(wifiManager) as Int
                // 12 = enabling, 13 = enabled
                hotspotState == 12 || hotspotState == 13
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            connectBigView.hotspotItem.setToggleState(Color.parseColor("#3478f6"), isHotspotOn)

            connectBigView.syncItem.setToggleState(
                Color.parseColor("#8b34f6"),
                ContentResolver.getMasterSyncAutomatically()
            )

            // Passes true whenever the auto-rotate setting is anything but 1, reading 0 when the
            // setting is absent; the second argument is always false here.
            rotationView.updateState(
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) != 1,
                false
            )

            val audioMgr = audioManager
            // audioManager must be set before the first refresh, or the !! throws.
            silentView.setSilent(
                audioMgr!!.ringerMode == AudioManager.RINGER_MODE_SILENT,
                false
            )

            timerView.refresh()
            clockTileView.update()

            // The brightness setting is scaled by 100 / 256 with integer division, so 128 gives
            // 50. A missing setting gives 0.
            brightnessDial.setProgress(
                try {
                    Settings.System.getInt(
                        context.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS
                    ) * 100 / 256
                } catch (ignored: Settings.SettingNotFoundException) {
                    0
                }
            )
        }
        // Runs on every call, whether or not a refresh happened, so every tile tracks the pull.
        viewsList.forEach {
            Log.d("TAGDNDNDNDND", "u5")
            it.onDrag(progress)
        }
    }

    /**
     * Fades the background in over 400 ms and animates every view back to its rest position, full
     * alpha and unit scale, marking each one as shown.
     */
    fun showView() {
        Log.d("TYUIPPPPPP", "showview")
        backgroundView!!.animate()
            .alpha(1.0f)
            .setDuration(400L)
            .start()
        viewsList.forEach { cc ->
            var duration = (cc.translationY * 730 / 700).toInt()
            duration = when {
                duration > 730 -> 730
                duration < 150 -> 150
                else -> duration
            }
            cc.shown = true
            cc.animate()
                .translationY(0f)
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(duration.toLong())
                .setInterpolator(PathInterpolatorCompat.create(0.16f, 0.545f, 0.455f, 1.0f))
                .start()
        }
    }

    fun getViewBg(): BlurBackgroundLayout? {
        return backgroundView
    }

    /**
     * Empties the overlay, attaches it to this layout at full size after the current children,
     * puts the clock tile in it and fades it in from its current alpha.
     */
    fun showOverlay() {
        overLayLayout.removeAllViews()
        addView(overLayLayout, -1, -1)
        overLayLayout.addView(clockTileView, RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(13)
        })
        fadeInOverlay()
    }

    /**
     * Fades toward full alpha over 300 ms from wherever the alpha currently is.
     */
    fun fadeInOverlay() {
        Log.d("TGAHYYYYYYYY", "d5")
        overLayLayout.animate()
            ?.alpha(1.0f)
            ?.setDuration(300L)
            ?.start()
    }

    /**
     * Updates only the large connectivity view's hotspot item; connectView is left unchanged.
     */
    fun setHotspotState(isOn: Boolean) {
        connectBigView.hotspotItem.setToggleState(Color.parseColor("#FCD04E"), isOn)
    }

    /**
     * When enabled, the small tile gets the on icon and a coloured circle. When disabled, it gets
     * the off icon over a new white oval. The large view's item is updated either way.
     */
    fun updateBluetoothState(bluetoothAdapter: BluetoothAdapter) {
        val enabled = bluetoothAdapter.isEnabled
        val bluetoothView = connectView.bluetoothView
        if (enabled) {
            bluetoothView.setImageResource(R.drawable.ic_bluetooth_on)
            ConnectView.applyCircleBackground(bluetoothView, enabled, Color.parseColor("#3478f6"))
        } else {
            bluetoothView.setImageResource(R.drawable.ic_bluetooth)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            // The 150×150 size is the oval's intrinsic size; the background still stretches to the
            // view's bounds.
            drawable.setSize(150, 150)
            drawable.setColor(Color.parseColor("#ffffff"))
            bluetoothView.background = drawable
        }
        connectBigView.bluetoothItem.setToggleState(Color.parseColor("#3478f6"), bluetoothAdapter.isEnabled)
    }

    /**
     * Detaches every child and rebuilds the full arrangement from sizes derived from the shortest
     * screen side. The overlay is reattached only if it was showing, and always last, so it stays
     * on top.
     */
    fun layoutControls() {
        connectBigView.relayout(ready)
        musicControlsView.relayout(ready)

        // Must be read before removeAllViews detaches the overlay.
        val wasOverlayShown = indexOfChild(overLayLayout) != -1
        innerLayout.removeAllViews()
        // Both containers are emptied, so each tile has no parent before it is added again below.
        removeAllViews()
        addView(backgroundView, -1, -1)

        val deviceWidth = context.resources.displayMetrics.widthPixels
        val deviceHeight = context.resources.displayMetrics.heightPixels
        // Sizes for a 1080-pixel shortest side: base tile 432, small tile 194, gap 43.
        val shortestScreenSide = Math.min(deviceWidth, deviceHeight)
        val baseControlViewSize = (shortestScreenSide * 2) / 5
        val controlViewSize = (shortestScreenSide * 18) / 100
        val spaceSmall = shortestScreenSide / 25

        if (ready) {
            Log.d("TAGHYFFFDD", "a")
            // Small spacer centred horizontally; connectView and musicView hang on either side of
            // it.
            addView(topWrappedView, RelativeLayout.LayoutParams(spaceSmall, spaceSmall).apply {
                addRule(14)
                setMargins(0, shortestScreenSide / 4, 0, 0)
            })
            addView(connectView, RelativeLayout.LayoutParams(baseControlViewSize, baseControlViewSize).apply {
                addRule(6, topWrappedView.getId())
                addRule(16, topWrappedView.getId())
            })
            addView(musicView, RelativeLayout.LayoutParams(baseControlViewSize, baseControlViewSize).apply {
                addRule(6, topWrappedView.getId())
                addRule(17, topWrappedView.getId())
            })
            // The status bar spans the width between connectView and musicView and sits above
            // them, with a bottom gap of 4.8% of the shortest side.
            addView(batteryView, RelativeLayout.LayoutParams(-1, shortestScreenSide / 22).apply {
                setMargins(0, 0, 0, (shortestScreenSide * 4.8f / 100.0f).toInt())
                addRule(2, connectView.getId())
                addRule(18, connectView.getId())
                addRule(19, musicView.getId())
            })
            addView(rotationView, RelativeLayout.LayoutParams(controlViewSize, controlViewSize).apply {
                addRule(3, connectView.getId())
                addRule(18, connectView.getId())
                setMargins(0, spaceSmall, spaceSmall, spaceSmall)
            })
            addView(silentView, RelativeLayout.LayoutParams(controlViewSize, controlViewSize).apply {
                addRule(6, rotationView.getId())
                addRule(19, connectView.getId())
            })
            addView(timerView, RelativeLayout.LayoutParams(baseControlViewSize, controlViewSize).apply {
                addRule(3, rotationView.getId())
                addRule(18, connectView.getId())
            })
            addView(brightnessDial, RelativeLayout.LayoutParams(controlViewSize, baseControlViewSize).apply {
                addRule(6, rotationView.getId())
                addRule(17, topWrappedView.getId())
            })
            addView(volumeDial, RelativeLayout.LayoutParams(controlViewSize, baseControlViewSize).apply {
                addRule(6, rotationView.getId())
                addRule(19, musicView.getId())
                setMargins(0, 0, 0, spaceSmall)
            })

            // With no custom controls the method returns early, so it must reattach the overlay
            // here.
            if (customControls.size == 0) {
                if (wasOverlayShown) addView(overLayLayout, -1, -1)
                return
            }
            // Custom controls go in rows of four below the fixed tiles
            val customControlsRange = 0..customControls.size - 1
            // Rows of four: row 1 below volumeDial, row 2 below customControls[0], and every later
            // index below customControls[4]. The first slot of each row lines up with timerView
            // and the rest chain after the previous control. The last slot of each row gets no
            // margins, and from index 12 on the third row keeps extending.
            for (customControlIndex in customControlsRange.first..customControlsRange.last) {
                Log.d("TAGBDNDNDNND", spaceSmall.toString())
                val controlLayoutParams = RelativeLayout.LayoutParams(controlViewSize, controlViewSize)
                    .apply {
                        when {
                            customControlIndex < 4 -> {
                                addRule(3, volumeDial.getId())
                                if (customControlIndex == 0) {
                                    addRule(18, timerView.getId())
                                } else {
                                    addRule(17, customControls[customControlIndex - 1].getId())
                                }
                                if (customControlIndex < 3) {
                                    setMargins(0, 0, spaceSmall, spaceSmall)
                                }
                            }
                            customControlIndex < 8 -> {
                                addRule(3, customControls[0].getId())
                                if (customControlIndex == 4) {
                                    addRule(18, timerView.getId())
                                } else {
                                    addRule(17, customControls[customControlIndex - 1].getId())
                                }
                                if (customControlIndex < 7) {
                                    setMargins(0, 0, spaceSmall, spaceSmall)
                                }
                            }
                            else -> {
                                addRule(3, customControls[4].getId())
                                if (customControlIndex == 8) {
                                    addRule(18, timerView.getId())
                                } else {
                                    addRule(17, customControls[customControlIndex - 1].getId())
                                }
                                if (customControlIndex < 11) {
                                    setMargins(0, 0, spaceSmall, spaceSmall)
                                }
                            }
                        }
                    }
                addView(customControls[customControlIndex], controlLayoutParams)
            }
        } else {
            Log.d("TAGHYFFFDD", "b")
            // Every tile except the status bar goes into innerLayout so the arrangement can
            // scroll.
            addView(scrollView, -1, -1)
            // The spacer is 3 gaps wide and as tall as a base tile plus a small tile plus a gap;
            // for 1080 that is 129 by 669.
            val centerControlsWidth = baseControlViewSize + controlViewSize + spaceSmall
            val centerControlsHeight = spaceSmall * 3
            innerLayout.addView(topWrappedView, RelativeLayout.LayoutParams(centerControlsHeight, centerControlsWidth).apply {
                addRule(15)
            })
            innerLayout.addView(connectView, RelativeLayout.LayoutParams(baseControlViewSize, baseControlViewSize).apply {
                addRule(17, topWrappedView.getId())
                addRule(6, topWrappedView.getId())
                setMargins(0, 0, spaceSmall, spaceSmall)
            })
            addView(batteryView, RelativeLayout.LayoutParams(-1, shortestScreenSide / 22).apply {
                // Top gap centres the tile block vertically and then lifts it by 7%. For 1080:
                // (1080 - 669) / 2 - 75 = 130.
                val screenTopGap = (shortestScreenSide - centerControlsWidth) / 2 - shortestScreenSide * 7 / 100
                setMargins(centerControlsHeight, screenTopGap, centerControlsHeight, 0)
            })
            innerLayout.addView(musicView, RelativeLayout.LayoutParams(baseControlViewSize, baseControlViewSize).apply {
                addRule(6, topWrappedView.getId())
                addRule(17, connectView.getId())
                setMargins(0, 0, spaceSmall, spaceSmall)
            })
            innerLayout.addView(rotationView, RelativeLayout.LayoutParams(controlViewSize, controlViewSize).apply {
                addRule(17, topWrappedView.getId())
                addRule(3, connectView.getId())
            })
            innerLayout.addView(silentView, RelativeLayout.LayoutParams(controlViewSize, controlViewSize).apply {
                addRule(3, connectView.getId())
                addRule(19, connectView.getId())
            })
            innerLayout.addView(timerView, RelativeLayout.LayoutParams(baseControlViewSize, controlViewSize).apply {
                addRule(3, musicView.getId())
                addRule(17, connectView.getId())
            })
            innerLayout.addView(brightnessDial, RelativeLayout.LayoutParams(controlViewSize, centerControlsWidth).apply {
                addRule(17, musicView.getId())
                addRule(6, topWrappedView.getId())
                setMargins(0, 0, spaceSmall, 0)
            })
            innerLayout.addView(volumeDial, RelativeLayout.LayoutParams(controlViewSize, centerControlsWidth).apply {
                addRule(6, topWrappedView.getId())
                addRule(17, brightnessDial.getId())
            })

            if (customControls.size == 0) {
                if (wasOverlayShown) addView(overLayLayout, -1, -1)
                return
            }
            // Custom controls go in columns of three to the right of the sliders
            for (customControlIndex in 0..customControls.size - 1) {
                val controlLayoutParams = RelativeLayout.LayoutParams(controlViewSize, controlViewSize)
                    .apply {
                        when {
                            customControlIndex < 3 -> {
                                when (customControlIndex) {
                                    0 -> addRule(6, volumeDial.getId())
                                    1 -> addRule(8, musicView.getId())
                                    else -> addRule(8, timerView.getId())
                                }
                                addRule(17, volumeDial.getId())
                                setMargins(spaceSmall, 0, 0, 0)
                            }
                            customControlIndex < 6 -> {
                                when (customControlIndex) {
                                    3 -> {
                                        addRule(6, volumeDial.getId())
                                        addRule(17, customControls[0].getId())
                                    }
                                    4 -> {
                                        addRule(8, musicView.getId())
                                        addRule(17, customControls[0].getId())
                                    }
                                    else -> {
                                        addRule(8, timerView.getId())
                                        addRule(17, customControls[0].getId())
                                    }
                                }
                                setMargins(spaceSmall, 0, 0, 0)
                            }
                            customControlIndex < 9 -> {
                                when (customControlIndex) {
                                    6 -> {
                                        Log.d("TAHDMMFMFMFMFM", "xxxxx")
                                        addRule(6, volumeDial.getId())
                                        addRule(17, customControls[3].getId())
                                    }
                                    7 -> {
                                        addRule(8, musicView.getId())
                                        addRule(17, customControls[3].getId())
                                    }
                                    else -> {
                                        addRule(8, timerView.getId())
                                        addRule(17, customControls[3].getId())
                                    }
                                }
                                setMargins(spaceSmall, 0, 0, 0)
                            }
                            else -> {
                                when (customControlIndex) {
                                    9 -> {
                                        Log.d("THRYYYYYYY", "a")
                                        addRule(6, volumeDial.getId())
                                        addRule(17, customControls[6].getId())
                                    }
                                    10 -> {
                                        Log.d("THRYYYYYYY", "b")
                                        addRule(8, musicView.getId())
                                        addRule(17, customControls[6].getId())
                                    }
                                    else -> {
                                        Log.d("THRYYYYYYY", "c")
                                        addRule(8, timerView.getId())
                                        addRule(17, customControls[6].getId())
                                    }
                                }
                                setMargins(spaceSmall, 0, 0, 0)
                            }
                        }
                    }
                // Custom controls join innerLayout with the fixed tiles, because their rules refer
                // to tiles in that layout.
                innerLayout.addView(customControls[customControlIndex], controlLayoutParams)
            }
        }
        // Reattached last so the overlay draws above every tile.
        val isOverlaysShown = wasOverlayShown
        if (isOverlaysShown) {
            addView(overLayLayout, -1, -1)
        }
    }

    /**
     * The large slider takes the raw stream volume and is written only when it differs. The dial
     * takes a percentage of the music stream maximum, so volume 7 of 15 gives 700 / 15 = 46.
     * audioManager must be set.
     */
    fun setVolumeLevel(volume: Int) {
        val level = volume.toLong()
        val slider = musicControlsView.volumeSlider
        if (slider.progress != level) {
            slider.progress = level
        }
        volumeDial.setProgress(volume * 100 / audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    }

    /**
     * Same pattern as updateBluetoothState for the small and large views. The status bar's Wi-Fi
     * flag is also updated, and the bar is redrawn with its current network type and a null
     * battery state.
     */
    fun updateWifiState(wifiManager: WifiManager) {
        val wifiEnabled = wifiManager.isWifiEnabled
        val wifiView = connectView.wifiView
        if (wifiEnabled) {
            wifiView.setImageResource(R.drawable.ic_wifi_on)
            ConnectView.applyCircleBackground(wifiView, wifiEnabled, Color.parseColor("#3478f6"))
        } else {
            wifiView.setImageResource(R.drawable.ic_wifi)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setSize(150, 150)
            drawable.setColor(Color.parseColor("#ffffff"))
            wifiView.background = drawable
        }
        val isWifiOn = wifiManager.isWifiEnabled
        connectBigView.wifiItem.setToggleState(Color.parseColor("#3478f6"), isWifiOn)
        if (isWifiOn) {
            // Handler() binds to the calling thread's looper, so this must run on a looper thread.
            // The network name is re-read 5 seconds later, while it is only read when Wi-Fi is on.
            Handler().postDelayed(Runnable { connectBigView.updateWifiName() }, 5000L)
        }
        batteryView.wifiConnected = wifiManager.isWifiEnabled
        batteryView.updateStatus(batteryView.showNetworkType, null)
    }

    /**
     * backgroundView must be non-null; the bitmap is passed through to the background view
     * unchanged.
     */
    fun setBackground(bitmap: Bitmap?) {
        backgroundView!!.setBgBlur(bitmap)
    }

    /**
     * Only swaps the reference; the new view is attached to this layout by the next
     * layoutControls.
     */
    fun setViewBg(viewBg: BlurBackgroundLayout?) {
        backgroundView = viewBg
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
