package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

import itembinding.PlacementLookupBinding;

public final class DefaultFullViewHolder extends RecyclerView.ViewHolder {
    public final PlacementLookupBinding binding;
    public final DefaultAdapter adapter;

    /**
     * Requires the item view to hold all six views. Ids are checked in the order shown, so the
     * first absent one is named in the error.
     */
    public DefaultFullViewHolder(DefaultAdapter defaultAdapter, View view) {
        super(view);
        this.adapter = defaultAdapter;
        View itemView = this.itemView;
        // i always holds the id of the lookup in progress, for the error message at the end.
        int i = R.id.clPermission;
        ConstraintLayout constraintLayout = (ConstraintLayout) e_2.t(R.id.clPermission, itemView);
        if (constraintLayout != null) {
            i = R.id.imvEnd;
            ImageView imageView = (ImageView) e_2.t(R.id.imvEnd, itemView);
            if (imageView != null) {
                i = R.id.imvIconApp;
                RoundedImageView roundedImageView = (RoundedImageView) e_2.t(R.id.imvIconApp, itemView);
                if (roundedImageView != null) {
                    i = R.id.llPermissionOff;
                    LinearLayout linearLayout = (LinearLayout) e_2.t(R.id.llPermissionOff, itemView);
                    if (linearLayout != null) {
                        i = R.id.tvNameApp;
                        TextView textView = (TextView) e_2.t(R.id.tvNameApp, itemView);
                        if (textView != null) {
                            i = R.id.tvNameDefault;
                            TextView textView2 = (TextView) e_2.t(R.id.tvNameDefault, itemView);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout, so a different root type
                                // throws ClassCastException.
                                this.binding = new PlacementLookupBinding((ConstraintLayout) itemView, constraintLayout, imageView, roundedImageView, linearLayout, textView, textView2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // A missing view ends construction with this exception, so no binding field is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
