package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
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
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = R.id.imvIconApp;
        RoundedImageView roundedImageView = (RoundedImageView) e_2.t(R.id.imvIconApp, itemView);
        if (roundedImageView != null) {
            i = R.id.imvOp;
            ImageView imageView = (ImageView) e_2.t(R.id.imvOp, itemView);
            if (imageView != null) {
                i = R.id.tvAppName;
                TextView tvAppName = (TextView) e_2.t(R.id.tvAppName, itemView);
                if (tvAppName != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    this.binding = new AdsGroupBinding((ConstraintLayout) itemView, roundedImageView, imageView, tvAppName, 0);
                    return;
                }
            }
        }
        // Thrown when the item view lacks imvIconApp, imvOp or tvAppName, so the binding never
        // holds a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
