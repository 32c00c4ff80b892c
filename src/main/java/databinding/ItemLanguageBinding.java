/*
 * Binds one row of the language list: an image, a background layout, a radio button and a label
 * under a FrameLayout root. bind finds them in the order imgLanguage, llBackground, rbLanguage,
 * tvLanguage and throws with the resource name of the first one that is missing. inflate builds
 * item_language and goes through bind, and the public constructor lets callers wrap views they
 * already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout item_language (one language row). LanguageViewHolder builds it with the public
 * constructor and reads the root through the public field root.
 */
public final class ItemLanguageBinding implements ViewBinding {
  /**
   * The root is a public field, and getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final TextView tvLanguage;

  public ItemLanguageBinding(@NonNull FrameLayout root, @NonNull ImageView imgLanguage, @NonNull LinearLayout llBackground, @NonNull RadioButton rbLanguage, @NonNull TextView tvLanguage) {
    this.root = root;
    this.imgLanguage = imgLanguage;
    this.llBackground = llBackground;
    this.rbLanguage = rbLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the FrameLayout root comes back rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves the missing id in it. For example, if
    // rbLanguage is absent, the message names rbLanguage even when tvLanguage is absent as well.
    int id;
    missingId: {
      id = R.id.imgLanguage;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }
      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }
      id = R.id.rbLanguage;
      // The found view is cast to RadioButton when it is assigned, so a different widget under
      // this id throws ClassCastException.
      RadioButton rbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguage == null) {
        break missingId;
      }
      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so the layout's top element must be one.
      return new ItemLanguageBinding((FrameLayout) rootView, imgLanguage, llBackground, rbLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
