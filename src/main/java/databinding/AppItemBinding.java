/*
 * Binds one row of the installed-app picker. bind finds four views below the root, in the order
 * imvIconApp, imvOp, imvRemove, tvAppName. It breaks out at the first one that is absent and
 * throws a NullPointerException with that view's resource name. If all four are present it calls
 * the public constructor with the root cast to ConstraintLayout. inflate builds item_default_add
 * and goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of layout item_default_add (an installed app to pick): iconImage is imvIconApp, radioButton is
 * imvRemove and nameText is tvAppName. ItemView builds it with the public constructor; kind is the number it
 * passes, not needed here.
 */
public final class AppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView nameText;

  public AppItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView iconImage, @NonNull ImageView imvOp, @NonNull RadioButton radioButton, @NonNull TextView nameText, int kind) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.radioButton = radioButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the row root rather than parent. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_default_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. For example, if imvRemove is absent, the
    // message names imvRemove even when tvAppName is missing too.
    int id;
    missingId: {
      id = R.id.imvIconApp;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // The layout must contain imvOp as well, or bind throws at this step.
      id = R.id.imvOp;
      ImageView imvOp = ViewBindings.findChildViewById(rootView, id);
      if (imvOp == null) {
        break missingId;
      }
      id = R.id.imvRemove;
      // The view with id imvRemove must be a RadioButton. The generic result is cast when it is
      // assigned, so any other widget type throws ClassCastException.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      id = R.id.tvAppName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // bind passes 0 as kind.
      return new AppItemBinding((ConstraintLayout) rootView, iconImage, imvOp, radioButton, nameText, 0);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
