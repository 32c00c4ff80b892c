/*
 * Builds the media tile. A bar of previous, play and next buttons is pinned to the bottom and
 * split into equal thirds. Above it, a centered column holds a title line and an artist line, both
 * starting with the unknown string. Each button's scale touch listener gets its own action object
 * holding this view, and setMusicControlResult stores the ControlHandler. playButton, titleText
 * and artistText are public final fields, so code outside this class can reach them. refresh does
 * nothing here.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.controlcenter.ios.controlcenter.R;

import app.controlcenter.tile.BaseView;
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler;
import app.util4.GuardUtils;
import widget.MarqueeText;

public final class MusicControlView extends BaseView {
    public final ImageView playButton;
    public int state = 0;
    /**
     * Set only through setMusicControlResult and null until then.
     */
    public ControlHandler listener;
    public final MarqueeText titleText;
    public final MarqueeText artistText;

    public MusicControlView(Context context) {
        super(context);
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        final int height = context.getResources().getDisplayMetrics().heightPixels;
        final int size = Math.min(width, height);
        final int rootHeight = size * 14 / 100;
        // With a 1080-pixel short side, the bar is 151 pixels tall and each button has 43 pixels
        // of padding on every side, leaving a 65-pixel-high area for its icon.
        final int padding = size * 4 / 100;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                rootHeight);
        rootParams.setMargins(0, 0, 0, size / 25);
        // The bar is pinned to the parent's bottom edge with a size/25 gap beneath it, which is 43
        // pixels at 1080.
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(root, rootParams);

        // Previous button
        ImageView preButton = new ImageView(context);
        preButton.setId(123 + 1);
        preButton.setPadding(padding, padding, padding, padding);
        preButton.setImageResource(R.drawable.ic_pre);
        // The white color filter tints the icon drawable to match the white text.
        preButton.setColorFilter(Color.WHITE);
        GuardUtils.setScaleTouchListener(preButton, new MusicControlViewPreviousClickAction(this));
        // Zero width with weight 1 on all three buttons splits the bar into equal thirds, whatever
        // size the icons are.
        LinearLayout.LayoutParams preParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1.0f);
        root.addView(preButton, preParams);

        playButton = new ImageView(context);
        playButton.setId(123 + 2);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setImageResource(R.drawable.ic_play);
        playButton.setColorFilter(Color.WHITE);
        GuardUtils.setScaleTouchListener(playButton, new MusicControlViewPlayPauseClickAction(this));
        LinearLayout.LayoutParams plyParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1.0f);
        root.addView(playButton, plyParams);

        ImageView nextButton = new ImageView(context);
        nextButton.setId(123 + 3);
        nextButton.setPadding(padding, padding, padding, padding);
        nextButton.setImageResource(R.drawable.ic_next_black);
        nextButton.setColorFilter(Color.WHITE);
        GuardUtils.setScaleTouchListener(nextButton, new MusicControlViewNextClickAction(this));
        LinearLayout.LayoutParams nexParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1.0f);
        root.addView(nextButton, nexParams);

        LinearLayout textRoot = new LinearLayout(context);
        textRoot.setOrientation(LinearLayout.VERTICAL);
        textRoot.setGravity(Gravity.CENTER);
        textRoot.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams textRootParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The text column fills the parent except for a bottom margin equal to the bar's height.
        // Its centered lines therefore sit in the space above a band of that height.
        textRootParams.setMargins(0, 0, 0, rootHeight);
        addView(textRoot, textRootParams);


        titleText = new MarqueeText(context, 0);
        titleText.setText(R.string.unknown);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 3.78F / 100);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine();
        // Single-line MARQUEE ellipsizing asks for long titles to scroll rather than be cut with
        // an ellipsis.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textRoot.addView(titleText, titleParams);

        artistText = new MarqueeText(context, 2);
        artistText.setText(R.string.unknown);
        float contentSize = size * 3.75F / 100;
        artistText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        artistText.setTextColor(Color.WHITE);
        artistText.setSingleLine();
        artistText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        LinearLayout.LayoutParams artParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textRoot.addView(artistText, artParams);
    }

    public final void setMusicControlResult(final ControlHandler result) {
        this.listener = result;
    }

    @Override
    public final void refresh() {

    }
}
