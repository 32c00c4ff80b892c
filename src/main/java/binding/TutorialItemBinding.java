/*
 * Holds the single image view of a tutorial page together with the page's layout root. A binding
 * comes from inflate, which builds item_user_muanual_image and hands its root to bind, from bind
 * on a tree that already exists, or from the public constructor. bind throws if the image cannot
 * be found below the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout item_user_muanual_image (one tutorial image page); image is imgTutorial.
 * TutorialViewHolder builds it with the public constructor; kind is the number it passes, not needed here.
 */
public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  public TutorialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, int kind) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // and bind needs that root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_user_muanual_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so after a break it still names the view that was not found.
      id = R.id.imgTutorial;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with any other root type throws
      // ClassCastException. bind passes 1 as kind.
      return new TutorialItemBinding((ConstraintLayout) rootView, image, 1);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // label and this local can share the name missingId because Java keeps labels apart from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
