/*
 * View holder for one tutorial image row. On construction it finds imgTutorial in the inflated
 * view and builds a TutorialItemBinding around it, so a layout missing that child fails when the
 * holder is created, not when it is bound.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.TutorialItemBinding;

import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

public final class TutorialViewHolder extends RecyclerView.ViewHolder {
    public final TutorialItemBinding binding;

    public TutorialViewHolder(View itemView) {
        super(itemView);
        int id = R.id.imgTutorial;
        ImageView img = (ImageView) ViewBindings.findChildViewById(itemView, id);
        if (img == null) {
            String name = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // The root cast requires the layout's root to be a ConstraintLayout.
            this.binding = new TutorialItemBinding(
                    (ConstraintLayout) itemView,
                    img,
                    1
            );
        }
    }
}
