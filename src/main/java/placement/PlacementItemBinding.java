package placement;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import groupbinding.ExpandableGroupBinding;

/**
 * View binding of layout setting_placement_item_layout (one placement row of the groups debug tab):
 * detailContent is the expandable content, ivDropdown its arrow. SettingsAdapter looks the views up,
 * builds it with this constructor and gives it to the row's ExpandableGroupView.
 */
public final class PlacementItemBinding extends ExpandableGroupBinding {
  public PlacementItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout detailContent, @NonNull ImageView ivDropdown) {
    super(root, detailContent, ivDropdown);
  }
}
