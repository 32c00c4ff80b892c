/*
 * Builds one connectivity tile: a vertical, horizontally centered stack of a square icon, a title
 * line and a content line, all sized from the shorter screen side. Callers set the icon and title
 * once with setIconAndTitle. They then change the lower line either with setContent or with
 * setToggleState, and setToggleState also recolors the icon's circular backdrop.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.controlcenter.ios.controlcenter.R;

import app.util4.GuardUtils;
import widget.MarqueeText;

public final class ConnectItemView extends LinearLayout {
    public final ImageView icon;
    public final MarqueeText titleText;
    public final MarqueeText contentText;

    public ConnectItemView(Context context) {
        super(context);
        GuardUtils.requireNonNull(context);
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        final int height = context.getResources().getDisplayMetrics().heightPixels;
        final int size = Math.min(width, height);
        // With a 1080-pixel short side this gives 43-pixel side padding, a 151-pixel icon with 9
        // pixels of inner padding, and 29.16-pixel text.
        final int padding = size / 25;

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(padding, 0, padding, 0);

        int iconSize = size * 14 / 100;
        int iconPadding = size / 110;
        // Icon
        icon = new ImageView(context);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(icon, iconSize, iconSize);

        // Title
        titleText = new MarqueeText(context, 0);
        titleText.setTextColor(Color.WHITE);
        float textSize = size * 2.7F / 100;
        // COMPLEX_UNIT_PX treats the size as raw pixels, so the text follows the screen size
        // rather than the user's font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleText.setSingleLine();
        // One line with an end ellipsis stops long titles from growing the tile, whose width
        // ConnectBigView fixes at itemSize.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A small top gap of size/80 separates the title from the icon; at 1080 pixels that is 13
        // pixels.
        titleParams.setMargins(0, size / 80, 0, 0);
        addView(titleText, titleParams);

        contentText = new MarqueeText(context, 2);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentText.setSingleLine();
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public final void setIconAndTitle(final int iconResId, final int titleRes) {
        icon.setImageResource(iconResId);
        titleText.setText(titleRes);
    }

    /**
     * Sets the lower line to the on or off string and gives the icon an oval backdrop: bgColorOn
     * when on, a faint translucent white when off. It overwrites any text set earlier through
     * setContent.
     */
    public final void setToggleState(final int bgColorOn, final boolean isOn) {
        View view = icon;
        TextView view2 = contentText;

        if (isOn) {
            view2.setText(R.string.on);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            // 150 by 150 is only the drawable's intrinsic size. As a view background the oval is
            // stretched to the icon's square bounds, so it follows iconSize.
            background.setSize(150, 150);
            background.setColor(bgColorOn);
            view.setBackground(background);
        } else {
            view2.setText(R.string.off);
            int disabledColor = Color.parseColor("#30ffffff");
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setSize(150, 150);
            background.setColor(disabledColor);
            view.setBackground(background);
        }
    }

    public final void setContent(final String content) {
        contentText.setText(content);
    }

    public final void setContent(final int contentResId) {
        contentText.setText(contentResId);
    }
}
