package settings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final ExpandableGroupView groupView;

    public GroupViewHolder(@NonNull ExpandableGroupView view) {
        // The holder's item view is the binding's root, not the ExpandableGroupView itself.
        // setBinding must already have been called on the view, or getBinding() returns null and
        // this line throws.
        super(view.getBinding().root);
        this.groupView = view;
        // A click on the row expands or collapses its details.
        view.getBinding().root.setOnClickListener(view);
    }
}
