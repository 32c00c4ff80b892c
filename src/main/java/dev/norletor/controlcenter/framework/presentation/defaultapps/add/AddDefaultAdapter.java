/*
 * Shows AppControl rows with one radio selection at a time. selectedPosition and previousPosition
 * are shared with ItemView, which reads them when binding, and with SelectionClickListener, which
 * updates them on a radio click and posts a SelectionPayload to the old row. A full bind sets each
 * radio from selectedPosition, while a payload bind only clears the previously selected row and
 * leaves every other row untouched.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.PaidEventListener;

import com.bumptech.glide.RequestManager;
import com.controlcenter.ios.controlcenter.R;

import app.util4.GuardUtils;

import dev.norletor.controlcenter.business.domain.AppControl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddDefaultAdapter
        extends ListAdapter<AppControl, RecyclerView.ViewHolder>
{
    /**
     * Row that was selected before the latest radio click; it is -1 until the first click.
     */
    public int previousPosition;
    public final Function1 onClickItem;
    public final RequestManager glide;
    /**
     * Index of the currently selected row; -1 means a full bind checks no row.
     */
    public int selectedPosition;

    // The screen reads and presets the selected row under this name.
    public final int getPositionSelect()
    {
        return selectedPosition;
    }

    public final void setPositionSelect(int position)
    {
        selectedPosition = position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        GuardUtils.requireNonNullParam(holder, "holder");
        if (holder instanceof ItemView)
        {
            ((ItemView)holder).bind(position, false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        GuardUtils.requireNonNullParam(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_add, parent, false);
        GuardUtils.requireNotNullWithName(view, "from(parent.context)\n   \u2026fault_add, parent, false)");
        return new ItemView(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        GuardUtils.requireNonNullParam(holder, "holder");
        GuardUtils.requireNonNullParam(payloads, "payloads");
        // No payloads means a full rebind; the base implementation forwards to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty())
        {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Iterable iterable = (Iterable)payloads;
        if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty())
        {
            Iterator iterator = iterable.iterator();
            // Scans for a SelectionPayload; if none is present the row is left as it is, so other
            // payload types cause no rebind.
            do
            {
                if (!iterator.hasNext())
                {
                    return;
                }
            }
            while (!(iterator.next() instanceof SelectionPayload));

            ((ItemView)holder).bind(position, true);
        }
    }

    public AddDefaultAdapter(RequestManager glide, Function1<AppControl, Unit> onClickItem)
    {
        // The PaidEventListener instance is the item-comparison setup that ListAdapter uses when a
        // new list is submitted.
        super(new PaidEventListener());
        GuardUtils.requireNonNullParam(glide, "glide");
        GuardUtils.requireNonNullParam(onClickItem, "onClickItem");
        this.glide = glide;
        this.onClickItem = onClickItem;
        selectedPosition = -1;
        previousPosition = -1;
    }
}
