/*
 * Holds typed references to the views of layout setting_fragment, so callers reach them without
 * their own id lookups. Both inflate overloads end in bind. bind looks up all six child views by
 * id and only then builds the instance through the private constructor, so a binding never exists
 * with a missing view. getRoot hands back the ConstraintLayout at the top of the layout. Five of
 * the six views are ConstraintLayouts, so the argument order in bind must track the constructor's
 * parameter order; a swap would still compile.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout setting_fragment.
 */
public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final ConstraintLayout clUserManual;

  @NonNull
  public final TextView tvCurrentVersion;

  private SettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clPrivacyPolicy, @NonNull ConstraintLayout clUpdate, @NonNull ConstraintLayout clUserManual, @NonNull TextView tvCurrentVersion) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clFeedback = clFeedback;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clUpdate = clUpdate;
    this.clUserManual = clUserManual;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. The root still gets layout params
    // suited to that parent, while adding it to the parent stays under attachToParent's control.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The one-argument overload
      // passes null and false, so it skips this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before the lookup, so after a break id still names the first absent
    // view, and later ids are not checked.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }
      id = R.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.clUpdate;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }
      id = R.id.clUserManual;
      ConstraintLayout clUserManual = ViewBindings.findChildViewById(rootView, id);
      if (clUserManual == null) {
        break missingId;
      }
      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new SettingFragmentBinding((ConstraintLayout) rootView, clBack, clFeedback, clPrivacyPolicy, clUpdate, clUserManual, tvCurrentVersion);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
