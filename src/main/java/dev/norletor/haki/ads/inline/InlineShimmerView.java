package dev.norletor.haki.ads.inline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.controlcenter.ios.controlcenter.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util3.AppUtils;

/**
 * Shimmer frame that inflates haki_inline_view into itself and hosts a single attached ad view.
 */
public class InlineShimmerView extends ShimmerFrameLayout {
    public static final int DEFAULT_STATE = 0;

    public InlineShimmerView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.haki_inline_view, this);

        stopShimmer();
    }

    /**
     * Work is posted on each child of parentView, so it runs later on that view's queue, not
     * during this call.
     */
    public final void relocateChildren(@NonNull ViewGroup parentView) {
        AppUtils.collectTextViews(parentView, new ArrayList<>());

        int childCount = parentView.getChildCount();
        // The children are copied into a list first. The posted work then covers exactly the views
        // present at call time, even if the parent changes before it runs.
        Collection<View> arrayList = new ArrayList<View>(childCount);

        for (int index = 0; index < childCount; index++) {
            arrayList.add(parentView.getChildAt(index));
        }

        for (View view : (List<View>) arrayList) {
            // Each child moves from parentView into this view.
            view.post(() -> {
                parentView.removeView(view);
                addView(view);
            });
        }
    }

    /**
     * Removes every child before hiding the shimmer, so the children go even when the shimmer was
     * already hidden.
     */
    public void reset() {
        removeAllViews();

        hideShimmer();
    }


    /**
     * Replaces whatever this view holds with the given view.
     */
    public final void attachView(@NonNull View view) {
        reset();


        // A View can have only one parent. Adding it while it still belongs to another ViewGroup
        // throws IllegalStateException, so it is detached first.
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }

        if (indexOfChild(view) == -1) {
            addView(view);
        }
    }

    /**
     * Starts the shimmer whether or not it auto-starts. startShimmer skips an animator that is
     * missing or already running, or a drawable without a callback, so a repeated attach doesn't
     * restart it.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        startShimmer();
    }
}
