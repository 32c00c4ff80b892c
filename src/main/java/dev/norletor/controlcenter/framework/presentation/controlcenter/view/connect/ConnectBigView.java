/*
 * Builds the expanded connectivity panel: a rounded, see-through dark card holding six
 * ConnectItemView tiles named for airplane, mobile data, Bluetooth, sync, Wi-Fi and hotspot. The
 * constructor creates each tile, gives it an id, icon and title, and attaches a scale touch
 * listener with its own action object. It then calls relayout, which clears the children and
 * places the same six tiles in either two columns by three rows or three columns by two rows.
 * updateWifiName fills the Wi-Fi tile's lower line from the system Wi-Fi state, and
 * setConnectClickResult stores the toggle callback.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.RelativeLayout;

import com.controlcenter.ios.controlcenter.R;

import app.controlcenter.tile.BaseView;
import app.util4.GuardUtils;

public final class ConnectBigView extends BaseView {
    public final ConnectItemView airplaneItem;
    public final ConnectItemView controlItem;
    public final ConnectItemView bluetoothItem;
    public final ConnectItemView syncItem;
    public final ConnectItemView wifiItem;
    public final ConnectItemView hotspotItem;
    /**
     * Set only through setConnectClickResult and null until then; the code in this class does not
     * call it.
     */
    public ConnectClickCallback clickResult;

    public ConnectBigView(Context context) {
        super(context);
        // The background is a black fill with partial alpha, so whatever is behind the panel shows
        // through.
        int colorBg = Color.parseColor("#70000000");
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int size = Math.min(width, height);
        // Integer math runs before the float conversion. With a 1080-pixel short side, 1080 * 36 /
        // 100 gives 388, so the corner radius below comes to 42 * 388 / 180, about 90.5 pixels.
        float radius = size * 36 / 100;
        int alpha = 1;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius((42F * radius) / 180);
        background.setColor(colorBg);
        setBackground(background);
        // An alpha of 1 keeps the view itself fully opaque, so the see-through look comes only
        // from the background color's own alpha.
        setAlpha(alpha);

        airplaneItem = new ConnectItemView(context);
        // Ids 343 to 348 are set before any layout. The RelativeLayout rules in relayout anchor
        // tiles by getId(), so they need these ids to find their siblings.
        airplaneItem.setId(333 + 10);
        airplaneItem.setIconAndTitle(R.drawable.ic_airplan, R.string.air);
        // Each tile gets a separate action object that holds a reference to this panel, wired
        // through GuardUtils.setScaleTouchListener.
        GuardUtils.setScaleTouchListener(airplaneItem, new ConnectBigViewAirplaneClickAction(this));

        controlItem = new ConnectItemView(context);
        controlItem.setId(333 + 11);
        controlItem.setIconAndTitle(R.drawable.ic_control, R.string.data);
        GuardUtils.setScaleTouchListener(controlItem, new ConnectBigViewMobileDataClickAction(this));

        bluetoothItem = new ConnectItemView(context);
        bluetoothItem.setId(333 + 12);
        bluetoothItem.setIconAndTitle(R.drawable.ic_bluetooth, R.string.blu);
        GuardUtils.setScaleTouchListener(bluetoothItem, new ConnectBigViewBluetoothClickAction(this));

        syncItem = new ConnectItemView(context);
        syncItem.setId(333 + 13);
        syncItem.setIconAndTitle(R.drawable.ic_sync, R.string.syn);
        GuardUtils.setScaleTouchListener(syncItem, new ConnectBigViewSyncClickAction(this));

        wifiItem = new ConnectItemView(context);
        wifiItem.setId(333 + 14);
        wifiItem.setIconAndTitle(R.drawable.ic_wifi, R.string.wifi);
        GuardUtils.setScaleTouchListener(wifiItem, new ConnectBigViewWifiClickAction(this));

        hotspotItem = new ConnectItemView(context);
        hotspotItem.setId(333 + 15);
        hotspotItem.setIconAndTitle(R.drawable.ic_hotspot, R.string.hot);
        GuardUtils.setScaleTouchListener(hotspotItem, new ConnectBigViewHotspotClickAction(this));

        // Placement runs last, after all six tiles exist and carry ids. The first arrangement is
        // the two-column fullscreen one.
        relayout(true);
    }

    /**
     * Shows the connected network name on the Wi-Fi tile. It keeps the on string when Wi-Fi is
     * disabled, when no connection info comes back, or when the supplicant state maps to anything
     * other than connected or obtaining an IP address.
     */
    public final void updateWifiName() {
        Context context = getContext();
        String ssid = context.getString(R.string.on);
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
                    // Obtaining an address already counts here, so the SSID appears while the
                    // address is still being assigned.
                    if (detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        ssid = connectionInfo.getSSID();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // This writes contentText directly, so a later setToggleState call on this tile replaces
        // it with the on or off string.
        wifiItem.setContent(ssid);
    }

    public final void setConnectClickResult(final ConnectClickCallback clickResult) {
        this.clickResult = clickResult;
    }

    /**
     * Zero, used for the sides of paddings and margins that stay flush.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Rebuilds the arrangement. true gives two columns by three rows: airplane and data, then
     * Wi-Fi and Bluetooth, then sync and hotspot. false gives three columns by two rows: airplane,
     * data and hotspot over Wi-Fi, Bluetooth and sync.
     */
    public final void relayout(boolean isFullscreenControl) {
        // Clearing first lets the method be called repeatedly. Re-adding the same tile instances
        // while they still had this parent would throw, because a view can have only one parent.
        removeAllViews();
        Context context = getContext();
        GuardUtils.requireNotNullWithName(context, "context");
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int size = Math.min(width, height);
        // Every size scales from the shorter screen side. At 1080 pixels, itemSize is 453, margin
        // is 54 and columnMargin is 13.
        int itemSize = size * 42 / 100;
        int margin = size / 20;
        int columnMargin = margin / 4;

        ConnectItemView airplaneItem = this.airplaneItem;
        ConnectItemView controlItem = this.controlItem;
        ConnectItemView bluetoothItem = this.bluetoothItem;
        ConnectItemView syncItem = this.syncItem;
        ConnectItemView wifiItem = this.wifiItem;
        ConnectItemView hotspotItem = this.hotspotItem;

        if (isFullscreenControl) {
            // Fullscreen mode uses no side padding. Airplane, Wi-Fi and sync form the first
            // column, stacked with BELOW, and their vertical margins set the row spacing.
            setPadding(DEFAULT_VALUE, margin, DEFAULT_VALUE, margin);
            // Row 1
            RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(itemSize, -2);
            par.setMargins(DEFAULT_VALUE, margin, DEFAULT_VALUE, margin);
            addView(airplaneItem, par);

            RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(itemSize, -2);
            // Every right-column tile in this mode is END_OF the airplane tile, which lines them
            // up in one column. ALIGN_TOP with the left tile of the same row places each one in
            // its row.
            par2.addRule(RelativeLayout.END_OF, airplaneItem.getId());
            par2.addRule(RelativeLayout.ALIGN_TOP, airplaneItem.getId());
            addView(controlItem, par2);
            // Row 2
            RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(itemSize, -2);
            par3.addRule(RelativeLayout.BELOW, airplaneItem.getId());
            par3.setMargins(DEFAULT_VALUE, margin, DEFAULT_VALUE, margin);
            addView(wifiItem, par3);

            RelativeLayout.LayoutParams par4 = new RelativeLayout.LayoutParams(itemSize, -2);
            par4.addRule(RelativeLayout.END_OF, airplaneItem.getId());
            par4.addRule(RelativeLayout.ALIGN_TOP, wifiItem.getId());
            addView(bluetoothItem, par4);
            // Row 3
            RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams(itemSize, -2);
            par5.addRule(RelativeLayout.BELOW, wifiItem.getId());
            par5.setMargins(DEFAULT_VALUE, margin, DEFAULT_VALUE, margin);
            addView(syncItem, par5);

            RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams(itemSize, -2);
            par6.addRule(RelativeLayout.END_OF, airplaneItem.getId());
            par6.addRule(RelativeLayout.ALIGN_TOP, syncItem.getId());
            addView(hotspotItem, par6);
        } else {
            // Row 1
            setPadding(margin / 2, margin, margin / 2, margin);

            RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(itemSize, -2);
            par.setMargins(columnMargin, margin, columnMargin, margin);
            addView(airplaneItem, par);

            RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(itemSize, -2);
            par2.addRule(RelativeLayout.ALIGN_TOP, airplaneItem.getId());
            par2.addRule(RelativeLayout.END_OF, airplaneItem.getId());
            par2.setMargins(columnMargin, DEFAULT_VALUE, columnMargin, DEFAULT_VALUE);
            addView(controlItem, par2);

            RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(itemSize, -2);
            par3.addRule(RelativeLayout.ALIGN_TOP, airplaneItem.getId());
            // The third column chains off the second tile of its row, so each column step adds the
            // anchor's width plus both column margins. In the 1080 example that is 453 + 13 + 13 =
            // 479 pixels.
            par3.addRule(RelativeLayout.END_OF, controlItem.getId());
            par3.setMargins(columnMargin, DEFAULT_VALUE, columnMargin, DEFAULT_VALUE);
            addView(hotspotItem, par3);

            // Row 2
            RelativeLayout.LayoutParams par4 = new RelativeLayout.LayoutParams(itemSize, -2);
            par4.setMargins(columnMargin, margin, columnMargin, margin);
            par4.addRule(RelativeLayout.BELOW, airplaneItem.getId());
            addView(wifiItem, par4);

            RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams(itemSize, -2);
            par5.addRule(RelativeLayout.ALIGN_TOP, wifiItem.getId());
            par5.addRule(RelativeLayout.END_OF, airplaneItem.getId());
            par5.setMargins(columnMargin, DEFAULT_VALUE, columnMargin, DEFAULT_VALUE);
            addView(bluetoothItem, par5);

            RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams(itemSize, -2);
            par6.addRule(RelativeLayout.ALIGN_TOP, wifiItem.getId());
            par6.addRule(RelativeLayout.END_OF, bluetoothItem.getId());
            par6.setMargins(columnMargin, DEFAULT_VALUE, columnMargin, DEFAULT_VALUE);
            addView(syncItem, par6);
        }
    }
}
