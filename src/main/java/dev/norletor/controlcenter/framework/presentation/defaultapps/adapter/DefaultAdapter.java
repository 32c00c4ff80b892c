/*
 * Lists app tiles in a RecyclerView with one of two row layouts per item. getItemViewType marks
 * items whose package name is "default" as type 2 and all others as type 3. onCreateViewHolder
 * inflates item_default for type 2 and item_default_full otherwise. onBindViewHolder fills the
 * matching holder's icon through Glide and its text, then attaches a click handler. The holders
 * keep a reference back to this adapter, and binding reads each item from the adapter's current
 * list, which setData replaces.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

import dev.norletor.controlcenter.business.domain.AppControl;

import app.util4.GuardUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import callbacks.PaidEventListener;

public final class DefaultAdapter extends ListAdapter {
    /**
     * Callback for a tapped item; the holders can reach it through their adapter field.
     */
    public final Function1 onItemClick;

    public DefaultAdapter(RequestManager glide, Function1 function1) {
        // The PaidEventListener instance is passed as ListAdapter's diff configuration, which
        // ListAdapter applies when submitList replaces the list.
        super(new PaidEventListener());
        this.onItemClick = function1;
    }

    // The list screen hands over the tiles it loaded; ListAdapter diffs them in.
    public void setData(List list) {
        submitList(list);
    }

    @Override
    public int getItemViewType(int i) {
        // Example: an item with package name "default" gets type 2 and the short row; any other
        // name gets type 3 and the full row that shows both names.
        return Intrinsics.areEqual(((AppControl) getCurrentList().get(i)).getPackageName(), "default") ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType != 2) {
            if (itemViewType != 3) {
                return;
            }
            DefaultFullViewHolder defaultFullViewHolder = (DefaultFullViewHolder) holder;
            DefaultAdapter adapter = defaultFullViewHolder.adapter;
            // Reads the item at the holder's layout position in the adapter's current list, not
            // through the i parameter.
            AppControl appControl = (AppControl) adapter.getCurrentList().get(defaultFullViewHolder.getLayoutPosition());
            Context context = defaultFullViewHolder.itemView.getContext();
            Glide.with(context).load(appControl.getIconDefault()).into((RoundedImageView) defaultFullViewHolder.binding.imvIconApp);
            ((TextView) defaultFullViewHolder.binding.tvNameApp).setText(appControl.getNameDisplay());
            ((TextView) defaultFullViewHolder.binding.tvNameDefault).setText(appControl.getNameDefault());
            View itemView = defaultFullViewHolder.itemView;
            // The click action is built from the adapter and this row's item, so a tap refers to
            // the item bound here.
            GuardUtils.setDebouncedClickListener(itemView, new ItemViewFullBindAction(adapter, appControl)::invoke);
            return;
        }
        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
        DefaultAdapter adapter2 = defaultViewHolder.adapter;
        AppControl appControl2 = (AppControl) adapter2.getCurrentList().get(defaultViewHolder.getLayoutPosition());
        Context context2 = defaultViewHolder.itemView.getContext();
        Glide.with(context2).load(appControl2.getIconDefault()).into((RoundedImageView) defaultViewHolder.binding.imvIconApp);
        ((TextView) defaultViewHolder.binding.tvAppName).setText(appControl2.getNameDefault());
        View itemView2 = defaultViewHolder.itemView;
        GuardUtils.setDebouncedClickListener(itemView2, new ItemViewBindAction(adapter2, appControl2)::invoke);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default, parent, false);
            return new DefaultViewHolder(this, view);
        }
        // Any type other than 2 falls through to the full layout, which matches 3, the only other
        // value getItemViewType returns.
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_full, parent, false);
        return new DefaultFullViewHolder(this, view2);
    }
}
