/*
 * RecyclerView list adapter for AppControl rows built from item_more, paired with MoreViewHolder.
 * Binding looks up the control, writes it to the debug log and fills in the icon and name. It then
 * attaches a debounced MoreItemRemoveClickAction, built from this adapter and the control, to the
 * remove icon. glideManager and onRemoveClick are public, so code given the adapter can reach
 * them.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.RequestManager;
import com.controlcenter.ios.controlcenter.R;

import dev.norletor.controlcenter.business.domain.AppControl;

import app.util4.GuardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoreAdapter extends ListAdapter<AppControl, RecyclerView.ViewHolder> {

    public final RequestManager glideManager;

    public final Function1<? super AppControl, Unit> onRemoveClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GuardUtils.requireNonNullParam(viewHolder, "holder");
        // Holders of any other type are left unbound.
        if (viewHolder instanceof MoreViewHolder) {
            MoreViewHolder holder = (MoreViewHolder) viewHolder;
            // The item comes from the holder's layout position, not the position argument.
            int pos = holder.getLayoutPosition();
            MoreAdapter adapter = holder.adapter;
            AppControl control = adapter.getCurrentList().get(pos);
            // Each bind writes the control's toString at debug level.
            Log.d("HIHIABGUASSS", control.toString());
            // Type 2 controls get their icon from MoreItemIconLoaderKt and show the display name;
            // all other types use the default icon resource and default name.
            if (control.isType() == 2) {
                MoreItemIconLoaderKt.launchItemIconLoad(adapter, holder, control);
                holder.binding.tvAppName.setText(control.getNameDisplay());
            } else {
                holder.binding.imvIconApp.setImageResource(control.getIconDefault());
                holder.binding.tvAppName.setText(control.getNameDefault());
            }
            ImageView imvRemove = holder.binding.imvRemove;
            GuardUtils.requireNotNullWithName(imvRemove, "binding.imvRemove");
            // A fresh action per bind keeps the click tied to the control this row shows now.
            GuardUtils.setDebouncedClickListener(imvRemove, new MoreItemRemoveClickAction(adapter, control)::invoke);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        GuardUtils.requireNonNullParam(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_more, viewGroup, false);
        GuardUtils.requireNotNullWithName(inflate, "from(parent.context)\n   …item_more, parent, false)");
        return new MoreViewHolder(this, inflate);
    }

    public MoreAdapter(RequestManager glideManager, Function1<? super AppControl, Unit> onRemoveClick) {
        // PaidEventListener goes to ListAdapter, which uses it to compare items on each submitted
        // list.
        super(new callbacks.PaidEventListener());
        // glideManager is null-checked here, while onRemoveClick is stored without a check.
        GuardUtils.requireNonNullParam(glideManager, "glide");
        this.glideManager = glideManager;
        this.onRemoveClick = onRemoveClick;
    }
}
