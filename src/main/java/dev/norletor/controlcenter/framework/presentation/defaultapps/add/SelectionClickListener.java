/*
 * Radio click handler for one row: it moves the adapter's selection to its position and, when the
 * selection changed, notifies the old row with a SelectionPayload so only that row is rebound.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

import android.view.View;

import app.util4.GuardUtils;

public final class SelectionClickListener
        implements View.OnClickListener
{
    public final AddDefaultAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        AddDefaultAdapter adapter = this.adapter;
        GuardUtils.requireNonNullParam(adapter, "this$0");
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // Clicking the row that is already selected leaves both fields equal, so no row is
        // notified.
        if (adapter.selectedPosition != adapter.previousPosition)
        {
            int previous = adapter.previousPosition;
            SelectionPayload payload = new SelectionPayload();
            adapter.notifyItemChanged(previous, payload);
        }
    }

    public SelectionClickListener(AddDefaultAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
