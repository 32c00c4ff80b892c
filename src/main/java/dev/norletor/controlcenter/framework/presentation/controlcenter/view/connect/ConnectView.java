/*
 * Builds the compact connectivity tile: four circular icon buttons, named for airplane, mobile
 * data, Bluetooth and Wi-Fi, in a two-by-two grid anchored on the airplane icon. Each icon gets a
 * scale touch listener with its own action object that holds this view, and setConnectClickResult
 * stores the callback. All four start with the off backdrop from applyCircleBackground, which is
 * public and static and also takes an enabled flag and a color. refresh does nothing here.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.controlcenter.ios.controlcenter.R;

import app.controlcenter.tile.BaseView;
import app.util4.GuardUtils;

public final class ConnectView extends BaseView {
    public final ImageView airplaneView;
    public final ImageView controlView;
    public final ImageView bluetoothView;
    public final ImageView wifiView;
    public ConnectClickCallback clickResult;

    public ConnectView(Context context) {
        super(context);
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        final int height = context.getResources().getDisplayMetrics().heightPixels;
        final int minSize = Math.min(width, height);
        final int iconSize = minSize * 14 / 100;
        final int margin = minSize / 25;
        // With a 1080-pixel short side, each icon is 151 pixels square with 9 pixels of inner
        // padding, and the airplane icon's margins are 43 pixels.
        final int padding = minSize / 110;

        airplaneView = new ImageView(context);
        airplaneView.setPadding(padding, padding, padding, padding);
        airplaneView.setImageResource(R.drawable.ic_airplan);
        // Ids 123 to 126 let the other icons anchor to the airplane icon through RelativeLayout
        // rules. Only the airplane icon carries margins.
        airplaneView.setId(123);

        GuardUtils.setScaleTouchListener(airplaneView, new ConnectViewAirplaneClickAction(this));

        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(iconSize, iconSize);
        par.setMargins(margin, margin, margin, margin);
        addView(airplaneView, par);

        controlView = new ImageView(context);
        controlView.setPadding(padding, padding, padding, padding);
        controlView.setId(124);
        controlView.setImageResource(R.drawable.ic_control);
        GuardUtils.setScaleTouchListener(controlView, new ConnectViewMobileDataClickAction(this));

        RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // RelativeLayout adds the anchor's margin when it resolves END_OF and BELOW. The airplane
        // icon's 43-pixel margins therefore also become the gaps between columns and between rows.
        par2.addRule(RelativeLayout.END_OF, airplaneView.getId());
        par2.addRule(RelativeLayout.ALIGN_TOP, airplaneView.getId());

        addView(controlView, par2);


        bluetoothView = new ImageView(context);
        bluetoothView.setPadding(padding, padding, padding, padding);
        bluetoothView.setId(125);
        bluetoothView.setImageResource(R.drawable.ic_bluetooth);
        GuardUtils.setScaleTouchListener(bluetoothView, new ConnectViewBluetoothClickAction(this));

        RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        par3.addRule(RelativeLayout.END_OF, airplaneView.getId());
        // Bluetooth sits to the end of and below the airplane icon, which fills the diagonal cell
        // of the grid.
        par3.addRule(RelativeLayout.BELOW, airplaneView.getId());

        addView(bluetoothView, par3);


        wifiView = new ImageView(context);
        wifiView.setId(126);
        wifiView.setPadding(padding, padding, padding, padding);
        wifiView.setImageResource(R.drawable.ic_wifi);
        GuardUtils.setScaleTouchListener(wifiView, new ConnectViewWifiClickAction(this));

        RelativeLayout.LayoutParams par4 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        par4.addRule(RelativeLayout.BELOW, airplaneView.getId());
        // ALIGN_START keeps Wi-Fi in the first column, directly under the airplane icon.
        par4.addRule(RelativeLayout.ALIGN_START, airplaneView.getId());

        addView(wifiView, par4);


        // The color argument is only read when enabled is true, so Color.WHITE has no effect here
        // and each icon starts with the faint off circle.
        applyCircleBackground(airplaneView, false, Color.WHITE);
        applyCircleBackground(controlView, false, Color.WHITE);
        applyCircleBackground(bluetoothView, false, Color.WHITE);
        applyCircleBackground(wifiView, false, Color.WHITE);
    }

    /**
     * Gives an icon an oval backdrop: the given color when enabled, otherwise a fixed faint
     * translucent white. Each call creates a new drawable, so no two icons share one.
     */
    public static void applyCircleBackground(ImageView imageView, boolean enabled, int color) {
        GradientDrawable background;
        if (enabled) {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setSize(150, 150);
            background.setColor(color);
        } else {
            int disabledColor = Color.parseColor("#30ffffff");
            background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setSize(150, 150);
            background.setColor(disabledColor);
        }
        imageView.setBackground(background);
    }

    public final void setConnectClickResult(final ConnectClickCallback clickResult) {
        this.clickResult = clickResult;
    }

    @Override
    public final void refresh() {

    }
}
