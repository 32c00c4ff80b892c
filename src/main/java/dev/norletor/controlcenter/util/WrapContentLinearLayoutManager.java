package dev.norletor.controlcenter.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that logs and ignores exceptions thrown while laying out children.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    // LinearLayoutManager never reads its context, so the orientation-only form passes none.
    public WrapContentLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }


    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the layout pass is logged and dropped, not only index errors, and the
        // pass ends without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e("MINHTAG", "meet a IOOBE in RecyclerView");
        }
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

    }
}
