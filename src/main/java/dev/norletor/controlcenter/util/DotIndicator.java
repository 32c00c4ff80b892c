/*
 * Draws a centred horizontal row of oval dots, one for each adapter item of the attached
 * ViewPager2. Each dot is 8 dp square with half a dot of margin on either side. setViewPager2
 * moves the page callback to the new pager and rebuilds the dots. After that, each page selection
 * recolours them through select.
 */
package dev.norletor.controlcenter.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.controlcenter.ios.controlcenter.R;

/**
 * One dot per page of a ViewPager2, the current page's dot in the primary colour.
 */
public class DotIndicator extends LinearLayout {
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds the dots for the pager's current item count; calling it again rebuilds them.
     */
    public void setViewPager2(ViewPager2 pager) {
        if (viewPager != null) {
            // Detaching from the previous pager stops it from recolouring dots that were built for
            // the new one.
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        removeAllViews();
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        // A pager without an adapter gets no dots. Items added later do not show until
        // setViewPager2 is called again.
        int count = adapter == null ? 0 : adapter.getItemCount();
        // For example, at density 2.75 the dot is 8 × 2.75 = 22 px, with an 11 px margin on each
        // side.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        select(pager.getCurrentItem());
    }

    /**
     * A position outside 0 to childCount − 1 leaves every dot grey.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getContext().getColor(i == position ? R.color.color_primary : R.color.ios_gray_mid));
            getChildAt(i).setBackground(dot);
        }
    }
}
