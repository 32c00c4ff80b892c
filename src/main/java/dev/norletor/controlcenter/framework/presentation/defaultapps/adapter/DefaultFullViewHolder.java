/*
 * Holds one full app row and binds its child views when it is constructed. The constructor looks
 * up six children of the row in turn, each by its ID, and builds a PlacementLookupBinding from
 * them and the root, cast to ConstraintLayout. The adapter field lets onBindViewHolder reach the
 * list and the click callback for this row.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

import itembinding.PlacementLookupBinding;

public final class DefaultFullViewHolder extends RecyclerView.ViewHolder {
    public final PlacementLookupBinding binding;
    public final DefaultAdapter adapter;

    public DefaultFullViewHolder(DefaultAdapter defaultAdapter, View view) {
        super(view);
        this.adapter = defaultAdapter;
        View itemView = this.itemView;
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view. For example, if imvEnd is absent, i is
        // R.id.imvEnd when the nested ifs fall through.
        int i = R.id.clPermission;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.clPermission);
        if (constraintLayout != null) {
            i = R.id.imvEnd;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imvEnd);
            if (imageView != null) {
                i = R.id.imvIconApp;
                RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(itemView, R.id.imvIconApp);
                if (roundedImageView != null) {
                    i = R.id.llPermissionOff;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.llPermissionOff);
                    if (linearLayout != null) {
                        i = R.id.tvNameApp;
                        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvNameApp);
                        if (textView != null) {
                            i = R.id.tvNameDefault;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvNameDefault);
                            if (textView2 != null) {
                                // The root view itself must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                this.binding = new PlacementLookupBinding((ConstraintLayout) itemView, constraintLayout, imageView, roundedImageView, linearLayout, textView, textView2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
