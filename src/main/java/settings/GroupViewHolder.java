package settings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.b2_2;

public final class GroupViewHolder extends b2_2 {
    public final ExpandableGroupView groupView;

    public GroupViewHolder(@NonNull ExpandableGroupView view) {
        // The holder's item view is the binding's root, not the ExpandableGroupView itself.
        // setBinding must already have been called on the view, or getBinding() returns null and
        // this line throws.
        super(view.getBinding().root);
        this.groupView = view;
    }
}
