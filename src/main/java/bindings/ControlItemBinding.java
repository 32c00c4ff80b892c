/*
 * Gathers the icon, remove button and app name of one tile row, together with the row's root. bind
 * looks the three views up below the root in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it; otherwise it wraps all three, with the root
 * cast to ConstraintLayout. Only bind and the public constructor create instances, and there is no
 * inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of the rows item_include and item_more (same ids); icon and imvIconApp are the same view.
 * IncludeViewHolder and MoreViewHolder build it with the public constructor; kind (0 include, 1 more) is the
 * number they pass, not needed here.
 */
public final class ControlItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RoundedImageView imvIconApp;

  @NonNull
  public final ImageView imvRemove;

  @NonNull
  public final TextView tvAppName;

  public ControlItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView icon, @NonNull ImageView imvRemove, @NonNull TextView tvAppName, int kind) {
    this.rootView = rootView;
    this.icon = icon;
    // Both public icon fields point at the same view, so a change made through either one shows
    // through the other.
    this.imvIconApp = icon;
    this.imvRemove = imvRemove;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlItemBinding bind(@NonNull View rootView) {
    // The lookup order is imvIconApp, imvRemove, tvAppName. When several are absent, only the
    // first of them is named in the exception.
    int id;
    missingId: {
      id = R.id.imvIconApp;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, which also ends in the exception below.
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.imvRemove;
      ImageView imvRemove = ViewBindings.findChildViewById(rootView, id);
      if (imvRemove == null) {
        break missingId;
      }
      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // bind always passes 0 as kind. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ControlItemBinding((ConstraintLayout) rootView, icon, imvRemove, tvAppName, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
