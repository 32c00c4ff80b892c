package placement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout setting_placement_item_layout (one placement row of the debug list):
 * content is detailContent (shown or hidden by its group), icon is ivDropdown.
 */
public final class PlacementItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  public PlacementItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull ImageView icon) {
    this.root = root;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlacementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_placement_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacementItemBinding bind(@NonNull View rootView) {
    int id = R.id.detailContent;
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.ivDropdown;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        return new PlacementItemBinding((LinearLayout) rootView, content, icon);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
