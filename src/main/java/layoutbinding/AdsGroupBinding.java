/*
 * Gives typed access to item_default's icon and app name. bind looks up imvIconApp, imvOp and
 * tvAppName in that order and throws with the first missing id's name, then builds the binding
 * with kind 0. inflate loads the layout and delegates to bind.
 */
package layoutbinding;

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
 * View binding of layout item_default (a default-apps row of a built-in tile), under the name DefaultViewHolder
 * imports. The holder builds it with the public constructor; kind is the number it passes, not needed here.
 */
public final class AdsGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imvIconApp;

  @NonNull
  public final TextView tvAppName;

  /**
   * Stores the root, imvIconApp and tvAppName; no view is looked up or checked here.
   */
  public AdsGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView imvIconApp, @NonNull ImageView imvOp, @NonNull TextView tvAppName, int kind) {
    this.rootView = rootView;
    this.imvIconApp = imvIconApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps root as the inflated view. Inflating
      // with attachToRoot true would return the parent, and bind needs the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and jumps past the return. For example, if imvOp is
    // missing, id is R.id.imvOp and the message names it.
    missingId: {
      id = R.id.imvIconApp;
      RoundedImageView imvIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imvIconApp == null) {
        break missingId;
      }
      id = R.id.imvOp;
      ImageView imvOp = ViewBindings.findChildViewById(rootView, id);
      if (imvOp == null) {
        break missingId;
      }
      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // bind always passes 0 for kind.
      return new AdsGroupBinding((ConstraintLayout) rootView, imvIconApp, imvOp, tvAppName, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
