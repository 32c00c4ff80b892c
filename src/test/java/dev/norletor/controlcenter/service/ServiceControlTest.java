/*
 * Robolectric tests of the control-center accessibility service. setUp stores preferences for a
 * top-edge bubble of known size and colour, posts a sticky battery broadcast and moves the clock
 * past the tiles' tap debounce. connect() creates the service, calls onServiceConnected and sets
 * the controller and service fields that the other helpers read, so it must come first in each
 * test. Tests then drive the service three ways: start commands carrying data_id_notification,
 * package-scoped broadcasts, and touches on the bubble or on an opened panel. The results are
 * checked in the window manager's views, system settings, device shadows and started activities.
 */
package dev.norletor.controlcenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.media.session.ISessionController;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import app.controlcenter.tile.BaseView;
import app.controlcenter.tile.ControlCenterLayout;
import app.controls.AppIconControlView;

import com.controlcenter.ios.controlcenter.R;

import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterOverlay;
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import dev.norletor.controlcenter.AppTestRunner;
import dev.norletor.controlcenter.TestSupportKt;
import dev.norletor.controlcenter.setup.AppPreferences;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The overlay accessibility service as the system runs it: created, connected, then driven by
 * start commands, the app's broadcasts and touches on its windows.
 */
@RunWith(AppTestRunner.class)
public class ServiceControlTest {
    /**
     * Bubble size for the top edge; on a side edge the two values swap, as
     * command10_movesBubbleToNewEdge checks.
     */
    private static final int WIDTH = 300;
    private static final int HEIGHT = 40;
    private static final int COLOR = 0xFF112233;

    private Application app;
    private SharedPreferences prefs;
    private ServiceController<ServiceControl> controller;
    private ServiceControl service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        // Committed synchronously, so the service sees these values as soon as it is created.
        prefs.edit()
                .putBoolean("ena_control_center", true)
                .putInt("orientation_view", 1)
                .putInt("width_notification", WIDTH)
                .putInt("height_notification", HEIGHT)
                .putInt("color_notification", COLOR)
                .commit();
        // The system keeps the battery state as a sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Past the tiles' 500 ms tap debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /**
     * Calls onServiceConnected by reflection, since it is not public, then runs the work it posts
     * so the bubble window is already added.
     */
    private ServiceControl connect() {
        controller = Robolectric.buildService(ServiceControl.class).create();
        service = controller.get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        idle(0);
        return service;
    }

    /**
     * First advances the looper clock by millis, running anything due in that span, then runs
     * whatever is due at the new time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The views the service has added to the window manager; a view's presence here means its
     * window is showing.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private ControlCenterOverlay overlay() {
        return service.mainController;
    }

    /**
     * Delivers a start command carrying code under data_id_notification, then runs what it posts.
     */
    private void command(int code) {
        controller.withIntent(new Intent(app, ServiceControl.class).putExtra("data_id_notification", code)).startCommand(0, 1);
        idle(0);
    }

    /**
     * time is measured from downTime, so a gesture's events share one down time and differ only in
     * offset.
     */
    private static MotionEvent event(long downTime, long time, int action, float x, float y) {
        return MotionEvent.obtain(downTime, downTime + time, action, x, y, 0);
    }

    /** A tap (down, up) at the view's centre; a click it posts runs too. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t, 50, MotionEvent.ACTION_UP, x, y));
        idle(0);
    }

    /** Shows the panel fully and lays it out at the screen size. */
    private ControlCenterLayout openPanel() {
        // Laid out by hand at the display size so the tiles have sizes and positions that the taps
        // can hit.
        overlay().showControlPanel();
        ControlCenterLayout panel = overlay().panelView;
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        panel.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, w, h);
        idle(1000);
        return panel;
    }

    /** A pull down from the top handle, step ms a move: past the touch slop, then far enough to pull. */
    private long pullDown(View bubble, long step) {
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 100, 5));
        bubble.dispatchTouchEvent(event(t, step, MotionEvent.ACTION_MOVE, 100, 60));
        bubble.dispatchTouchEvent(event(t, 2 * step, MotionEvent.ACTION_MOVE, 100, 160));
        bubble.dispatchTouchEvent(event(t, 3 * step, MotionEvent.ACTION_MOVE, 100, 260));
        return t;
    }

    @Test
    public void connectedService_addsBubbleWithSizeAndColourFromPreferences() {
        connect();
        View bubble = overlay().getBubbleView();
        // The bubble is added as its own window as soon as the service connects.
        assertTrue(windows().contains(bubble));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        // With orientation_view 1 the bubble sits on the top edge, WIDTH wide and HEIGHT tall.
        assertEquals(WIDTH, params.width);
        assertEquals(HEIGHT, params.height);
        assertEquals(Gravity.TOP, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(COLOR, overlay().getBubbleView().getIndicator().paint.getColor());
        // The panel background is loaded at once (wallpaper_ct 1 without storage access: the
        // bundled image, blurred).
        assertNotNull(overlay().getWallpaperBitmap());
    }

    @Test
    public void command11_followsEnaControlCenter() {
        connect();
        View bubble = overlay().getBubbleView();
        // Command 11 rereads ena_control_center: false removes the bubble's window, and true adds
        // the same view back.
        prefs.edit().putBoolean("ena_control_center", false).commit();
        command(11);
        assertFalse(windows().contains(bubble));
        prefs.edit().putBoolean("ena_control_center", true).commit();
        command(11);
        assertTrue(windows().contains(bubble));
    }

    @Test
    public void pullShowsPanel_outwardFlingHidesIt() {
        connect();
        View bubble = overlay().getBubbleView();
        // A slow pull, 100 ms per move, is enough to show the panel before the finger is lifted.
        pullDown(bubble, 100);
        ControlCenterLayout panel = overlay().panelView;
        assertTrue(windows().contains(panel));
        // Lifted at y 260, where the last move ended, so the panel opens by pull rather than by a
        // fling.
        bubble.dispatchTouchEvent(event(SystemClock.uptimeMillis(), 320, MotionEvent.ACTION_UP, 100, 260));
        idle(1000);

        // A fast swipe back up, toward the top edge, hides the panel.
        long t = SystemClock.uptimeMillis();
        // Moves 300 px upward within 30 ms, a fast outward swipe.
        bubble.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 100, 400));
        bubble.dispatchTouchEvent(event(t, 10, MotionEvent.ACTION_MOVE, 100, 340));
        bubble.dispatchTouchEvent(event(t, 20, MotionEvent.ACTION_MOVE, 100, 250));
        bubble.dispatchTouchEvent(event(t, 30, MotionEvent.ACTION_UP, 100, 100));
        idle(1000);
        // Only the panel's window goes; the bubble stays added.
        assertFalse(windows().contains(panel));
        assertTrue(windows().contains(bubble));
    }

    /** A fast swipe down from the top handle, into the screen. */
    private void flingDown(View bubble) {
        // A 10 ms step gives moves at 10, 20 and 30 ms and the UP at 40 ms, so the 255 px pull
        // happens within a fast swipe.
        bubble.dispatchTouchEvent(event(pullDown(bubble, 10), 40, MotionEvent.ACTION_UP, 100, 260));
        idle(1000);
    }

    @Test
    public void inwardFling_vibratesOnlyWhenHomeVibrationIsOn() {
        connect();
        View bubble = overlay().getBubbleView();
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        // With the vibration preference off, the fling opens the panel without vibrating.
        AppPreferences.Companion.setVibrationPref(false);
        flingDown(bubble);
        assertTrue(windows().contains(overlay().panelView));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // The panel is hidden between the two flings so that the second fling opens it again.
        overlay().hidePanel();
        idle(1000);
        AppPreferences.Companion.setVibrationPref(true);
        flingDown(bubble);
        // With the preference on, the same fling vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void command10_movesBubbleToNewEdge() {
        connect();
        // orientation_view 4 puts the bubble on the right edge; command 10 reapplies the stored
        // position.
        prefs.edit().putInt("orientation_view", 4).commit();
        command(10);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay().getBubbleView().getLayoutParams();
        assertEquals(Gravity.RIGHT, params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // On a side edge the bubble turns upright: HEIGHT becomes its width and WIDTH its height.
        assertEquals(HEIGHT, params.width);
        assertEquals(WIDTH, params.height);
    }

    @Test
    public void hideAndShowBroadcasts_toggleBubble() {
        connect();
        View bubble = overlay().getBubbleView();
        // The broadcasts are limited to this app's package; idle(0) delivers them.
        app.sendBroadcast(new Intent("intent_hide_et").setPackage(app.getPackageName()));
        idle(0);
        assertEquals(View.GONE, bubble.getVisibility());
        app.sendBroadcast(new Intent("intent_show_et").setPackage(app.getPackageName()));
        idle(0);
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }

    @Test
    public void wifiTile_opensWifiPanelOnceThePanelIsHidden() {
        connect();
        ControlCenterLayout panel = openPanel();
        // The Wi-Fi panel opens only once the panel window is gone; idle(1000) gives the hide time
        // to finish first.
        tap(panel.getConnectView().wifiView);
        idle(1000);
        assertFalse(windows().contains(panel));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.Panel.ACTION_WIFI, started.getAction());
    }

    @Test
    public void bluetoothTile_switchesAdapterAndTileLook() {
        // The permission is granted and the adapter disabled before connecting, so the tile opens
        // showing off and the tap's effect can be seen.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        connect();
        ControlCenterLayout panel = openPanel();
        assertEquals(app.getString(R.string.off), panel.getConnectBigView().bluetoothItem.contentText.getText().toString());
        tap(panel.getConnectView().bluetoothView);
        idle(0);
        // One tap switches the real adapter and relabels the big connectivity tile.
        assertTrue(adapter.isEnabled());
        assertEquals(app.getString(R.string.on), panel.getConnectBigView().bluetoothItem.contentText.getText().toString());
        GradientDrawable background = (GradientDrawable) panel.getConnectView().bluetoothView.getBackground();
        assertEquals(0xFF3478F6, background.getColor().getDefaultColor());
    }

    @Test
    public void brightnessSlider_writesScreenBrightness() throws Exception {
        connect();
        ControlCenterLayout panel = openPanel();
        View slider = panel.getBrightnessDial();
        long t = SystemClock.uptimeMillis();
        // The top of the slider is full brightness.
        slider.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 5, 0));
        slider.dispatchTouchEvent(event(t, 50, MotionEvent.ACTION_UP, 5, 0));
        // The setting may land after the touch, so it is polled: up to 50 rounds of 10 ms of
        // looper time plus 20 ms of real sleep, stopping as soon as 255 is read.
        int brightness = -1;
        for (int i = 0; i < 50 && brightness != 255; i++) {
            idle(10);
            Thread.sleep(20);
            brightness = Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        }
        assertEquals(255, brightness);
    }

    @Test
    public void volumeSlider_setsMusicStream() {
        connect();
        ControlCenterLayout panel = openPanel();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts at 0, so reaching the maximum shows that the slider acted.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        View slider = panel.getVolumeDial();
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 5, 0));
        slider.dispatchTouchEvent(event(t, 50, MotionEvent.ACTION_UP, 5, 0));
        // Read without idling, so the volume has to change during the touch itself.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void rotationTile_flipsAccelerometerRotation() {
        // Starting at 1, the first tap must write 0 and the second must write 1 again.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        connect();
        ControlCenterLayout panel = openPanel();
        tap(panel.getRotationView());
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        tap(panel.getRotationView());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void flashlightTile_turnsTorchOn() {
        // A fake camera "0" with a flash unit, plus the CAMERA permission, gives the torch tile a
        // device to switch.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCharacteristics = Shadow.extract(characteristics);
        shadowCharacteristics.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager shadowCamera = Shadow.extract(cameraManager);
        shadowCamera.addCamera("0", characteristics);
        connect();
        ControlCenterLayout panel = openPanel();
        BaseView torch = panel.getTorchView();
        assertNotNull(torch);
        // Tapped through the panel's touch handling rather than on the tile directly.
        tapInPanel(panel, torch);
        assertTrue(shadowCamera.getTorchMode("0"));
    }

    /** A tap on a tile through the panel: down and up at its centre, then the tap is confirmed. */
    private static void tapInPanel(ControlCenterLayout panel, View tile) {
        int[] panelPos = new int[2];
        int[] tilePos = new int[2];
        panel.getLocationInWindow(panelPos);
        tile.getLocationInWindow(tilePos);
        // Converts the tile's window position into panel coordinates: a panel at (0, 100) and an
        // 80 x 60 tile at (40, 300) give x = 40 + 40 = 80 and y = 200 + 30 = 230.
        float x = tilePos[0] - panelPos[0] + tile.getWidth() / 2f;
        float y = tilePos[1] - panelPos[1] + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, x, y));
        panel.dispatchTouchEvent(event(t, 50, MotionEvent.ACTION_UP, x, y));
        idle(1000);
    }

    @Test
    public void customAppTile_launchesItsPackage() {
        String pkg = "com.example.notes";
        // arr_control holds one app tile in the same JSON form the app writes: id -1 with the
        // package as dataId.
        TestSupportKt.installApp(pkg, "Notes", true);
        prefs.edit().putString("arr_control", "[{\"id\":-1,\"dataId\":\"" + pkg + "\"}]").commit();

        connect();
        ControlCenterLayout panel = openPanel();
        // The only stored entry becomes the first custom cell.
        AppIconControlView tile = panel.getCustomControls().get(0);
        assertEquals(pkg, tile.getItemControl().getPackageName());
        tapInPanel(panel, tile);
        idle(1000);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The started activity belongs to the tile's package.
        assertEquals(pkg, started.getComponent().getPackageName());
    }

    @Test
    public void activeMediaSession_showsTitle_andNextReachesTransportControls() {
        // The player's side of the session: it records the transport commands it receives.
        final List<String> commands = new java.util.ArrayList<>();
        // A dynamic proxy stands in for the player's side of the session.
        ISessionController player = (ISessionController) Proxy.newProxyInstance(
                ISessionController.class.getClassLoader(), new Class<?>[]{ISessionController.class},
                (proxy, method, args) -> {
                    // asBinder gets a fresh Binder so that the session token can be built around
                    // the proxy.
                    if (method.getName().equals("asBinder")) return new Binder();
                    commands.add(method.getName());
                    // Every other call is recorded, then returns a default that matches its return
                    // type: a proxy returning null for a primitive type would throw
                    // NullPointerException.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        // A token built from this process's uid and the proxy, so the controller's transport calls
        // reach the proxy.
        MediaController mediaController = new MediaController(app, new MediaSession.Token(Process.myUid(), player));
        ShadowMediaController shadowController = Shadow.extract(mediaController);
        shadowController.setPackageName("com.example.player");
        shadowController.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song title")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer")
                .build());
        shadowController.setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, 0L, 1f)
                .build());
        ShadowMediaSessionManager sessions = Shadow.extract(app.getSystemService(Context.MEDIA_SESSION_SERVICE));
        // Registered with the session manager so the service finds an active, playing session with
        // this title and artist.
        sessions.addController(mediaController);

        connect();
        // Session changes are gathered for a second before the tile is refreshed.
        idle(1500);
        ControlCenterLayout panel = overlay().panelView;
        assertEquals("Song title", panel.getMusicView().titleText.getText().toString());
        assertEquals("Singer", panel.getMusicView().artistText.getText().toString());
        // The expanded player shows the track too, though the session gives no album art.
        assertEquals("Song title", panel.getMusicControlsView().getTitleView().getText().toString());

        // Clears the calls made while the tile was being filled, so only those made by the action
        // are checked.
        commands.clear();
        service.getUiCallback().performMediaAction("data_nex");
        // The data_nex action reaches the player as its next call.
        assertTrue(commands.contains("next"));
    }
}
