/*
 * Binds the item_default_full row. bind requires six views, in order clPermission, imvEnd,
 * imvIconApp, llPermissionOff, tvNameApp and tvNameDefault, and throws naming the first one
 * absent. The binding keeps the root, the app icon and the two name labels as fields. Callers that
 * already hold the views can call the public constructor directly, which skips the lookup and its
 * checks.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of layout item_default_full (a default-apps row with the chosen app), under the name
 * DefaultFullViewHolder imports. The holder builds it with the public constructor.
 */
public final class PlacementLookupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imvIconApp;

  @NonNull
  public final TextView tvNameApp;

  @NonNull
  public final TextView tvNameDefault;

  public PlacementLookupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPermission, @NonNull ImageView imvEnd, @NonNull RoundedImageView imvIconApp, @NonNull LinearLayout llPermissionOff, @NonNull TextView tvNameApp, @NonNull TextView tvNameDefault) {
    this.rootView = rootView;
    this.imvIconApp = imvIconApp;
    this.tvNameApp = tvNameApp;
    this.tvNameDefault = tvNameDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacementLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacementLookupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacementLookupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block can name it. For example,
    // in a layout lacking llPermissionOff, clPermission and imvEnd are found, then the block
    // breaks with id equal to R.id.llPermissionOff.
    int id;
    missingId: {
      id = R.id.clPermission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }
      id = R.id.imvEnd;
      ImageView imvEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvEnd == null) {
        break missingId;
      }
      id = R.id.imvIconApp;
      RoundedImageView imvIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imvIconApp == null) {
        break missingId;
      }
      id = R.id.llPermissionOff;
      LinearLayout llPermissionOff = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionOff == null) {
        break missingId;
      }
      id = R.id.tvNameApp;
      TextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }
      id = R.id.tvNameDefault;
      TextView tvNameDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDefault == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new PlacementLookupBinding((ConstraintLayout) rootView, clPermission, imvEnd, imvIconApp, llPermissionOff, tvNameApp, tvNameDefault);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
