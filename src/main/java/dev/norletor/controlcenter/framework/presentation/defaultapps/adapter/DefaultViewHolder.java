/*
 * Holds one short app row, used for the "default" item, and binds its three child views when it is
 * constructed. Each lookup runs in order with i updated first, so a missing view produces a
 * NullPointerException that names that view's ID. Otherwise an AdsGroupBinding wraps the root and
 * the children that were found.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

import layoutbinding.AdsGroupBinding;

public final class DefaultViewHolder extends RecyclerView.ViewHolder {
    public final AdsGroupBinding binding;

    public final DefaultAdapter adapter;

    public DefaultViewHolder(DefaultAdapter defaultAdapter, View view) {
        super(view);
        this.adapter = defaultAdapter;
        View itemView = this.itemView;
        int i = R.id.imvIconApp;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(itemView, R.id.imvIconApp);
        if (roundedImageView != null) {
            i = R.id.imvOp;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imvOp);
            if (imageView != null) {
                i = R.id.tvAppName;
                TextView tvAppName = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvAppName);
                if (tvAppName != null) {
                    // The root must be a ConstraintLayout for this cast to succeed.
                    this.binding = new AdsGroupBinding((ConstraintLayout) itemView, roundedImageView, imageView, tvAppName, 0);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
