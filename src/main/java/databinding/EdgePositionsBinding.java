/*
 * Binds the edge picker: four LinearLayout rows, one for each screen edge, and four TextView
 * labels. inflate builds edge_positions and passes its root to bind. bind checks the rows in the
 * order bottom, left, right, top, then the labels position0 to position3. It stops at the first id
 * it cannot find and throws with that id's resource name. The constructor is private, so only bind
 * builds instances. EdgeTriggerFragmentBinding holds one as its positions field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout edge_positions (the four edges of the edge-trigger screen): position3 is the label of
 * llPositionTop, position2 of llPositionBottom, position1 of llPositionLeft, position0 of llPositionRight.
 */
public final class EdgePositionsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPositionBottom;

  @NonNull
  public final LinearLayout llPositionLeft;

  @NonNull
  public final LinearLayout llPositionRight;

  @NonNull
  public final LinearLayout llPositionTop;

  @NonNull
  public final TextView position0;

  @NonNull
  public final TextView position1;

  @NonNull
  public final TextView position2;

  @NonNull
  public final TextView position3;

  /**
   * The constructor is private, so bind is the only path to a binding. Arguments follow the lookup
   * order in bind.
   */
  private EdgePositionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPositionBottom, @NonNull LinearLayout llPositionLeft, @NonNull LinearLayout llPositionRight, @NonNull LinearLayout llPositionTop, @NonNull TextView position0, @NonNull TextView position1, @NonNull TextView position2, @NonNull TextView position3) {
    this.rootView = rootView;
    this.llPositionBottom = llPositionBottom;
    this.llPositionLeft = llPositionLeft;
    this.llPositionRight = llPositionRight;
    this.llPositionTop = llPositionTop;
    this.position0 = position0;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgePositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches the result to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgePositionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the LinearLayout root comes back rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edge_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgePositionsBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the missing view. For
    // example, if llPositionRight is absent, the bottom and left rows are found and the third
    // lookup breaks. The message then names llPositionRight, even if later ids are missing too.
    int id;
    missingId: {
      id = R.id.llPositionBottom;
      LinearLayout llPositionBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPositionBottom == null) {
        break missingId;
      }
      id = R.id.llPositionLeft;
      LinearLayout llPositionLeft = ViewBindings.findChildViewById(rootView, id);
      if (llPositionLeft == null) {
        break missingId;
      }
      id = R.id.llPositionRight;
      LinearLayout llPositionRight = ViewBindings.findChildViewById(rootView, id);
      if (llPositionRight == null) {
        break missingId;
      }
      id = R.id.llPositionTop;
      LinearLayout llPositionTop = ViewBindings.findChildViewById(rootView, id);
      if (llPositionTop == null) {
        break missingId;
      }
      // The labels are looked up only after all four rows, so a missing row is reported before any
      // missing label.
      id = R.id.position0;
      TextView position0 = ViewBindings.findChildViewById(rootView, id);
      if (position0 == null) {
        break missingId;
      }
      id = R.id.position1;
      TextView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }
      id = R.id.position2;
      TextView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }
      id = R.id.position3;
      TextView position3 = ViewBindings.findChildViewById(rootView, id);
      if (position3 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new EdgePositionsBinding((LinearLayout) rootView, llPositionBottom, llPositionLeft, llPositionRight, llPositionTop, position0, position1, position2, position3);
    }
    // getResourceName yields the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
