/*
 * ItemTouchHelper callback that lets rows move vertically and reports each move's source and
 * target adapter positions to a SelectionListener.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import listeners.SelectionListener;

public final class ListItemState extends ItemTouchHelper.Callback {

    public final SelectionListener selectionListener;

    public ListItemState(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Rows are dragged up and down (after a long press); there is no swipe. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Either position can be RecyclerView.NO_POSITION while a layout is pending and is passed
        // on unchecked; returning true tells ItemTouchHelper the move took place.
        selectionListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Swipes never reach this, since the swipe flags are 0.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
