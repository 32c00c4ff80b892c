/*
 * A card view that styles itself as a grey placeholder with rounded corners. Both constructors
 * call applyStyle after the superclass setup, which sets a fixed grey background and an 8 dp
 * corner radius.
 */
package dev.norletor.haki.ads.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.util3.AppUtils;

public final class EmptyPlaceholder extends CardView {
    public EmptyPlaceholder(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        // The style is applied after super, so it replaces whatever background or radius the XML
        // attributes set.
        applyStyle();
    }


    public final void applyStyle() {
        setCardBackgroundColor(Color.parseColor("#AAAAAA"));
        setRadius(AppUtils.dpToPx(8, this));
    }

    public EmptyPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyle();
    }
}
