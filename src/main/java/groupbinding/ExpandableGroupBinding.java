package groupbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding ExpandableGroupView toggles: a row (root) whose content expands or collapses, with an
 * arrow icon. Its layout's binding is placement.PlacementItemBinding.
 */
public class ExpandableGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  public ExpandableGroupBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull ImageView icon) {
    this.root = root;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
