/*
 * Row holder for IncludeAdapter that looks up five child views by ID and builds a
 * ControlItemBinding from four of them. The lookups run in a fixed order. The first missing ID
 * stops the chain, and the constructor throws with that view's resource name.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.ControlItemBinding;

import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeViewHolder extends RecyclerView.ViewHolder {

    public final IncludeAdapter adapter;

    public final ControlItemBinding binding;

    public IncludeViewHolder(IncludeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        View itemView = this.itemView;

        // viewId is reassigned in each lookup so it always holds the ID searched last, which is
        // the one the exception reports.
        int viewId = R.id.imvIconApp;
        RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(itemView, viewId);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, viewId = R.id.imvOp);
            if (imageView2 != null) {
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(itemView, viewId = R.id.imvRemove);
                if (imageView3 != null) {
                    // imvOp and item_root must be present, but neither is passed into the binding.
                    ConstraintLayout rootView = (ConstraintLayout) ViewBindings.findChildViewById(itemView, viewId = R.id.item_root);
                    if (rootView != null) {
                        TextView textNameApp = (TextView) ViewBindings.findChildViewById(itemView, viewId = R.id.tvAppName);
                        if (textNameApp != null) {
                            // The row itself is cast to ConstraintLayout, so the layout's top view
                            // must be one; the final argument here is 0, where MoreViewHolder
                            // passes 1.
                            this.binding = new ControlItemBinding((ConstraintLayout) itemView,
                                    imageView,
                                    imageView3,
                                    textNameApp,
                                    0);
                            return;
                        }
                    }
                }
            }
        }
        // For example, a row without tvAppName yields the message followed by tvAppName's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
}
