/*
 * Maps layout default_apps_fragment onto a ConstraintLayout root, a ConstraintLayout child, one
 * RecyclerView and two TextViews. Both inflate overloads produce the hierarchy and pass it to
 * bind. bind verifies the four ids in order and hands the views to the private constructor. If one
 * is absent, it throws NullPointerException with that id's resource name.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout default_apps_fragment.
 */
public final class DefaultAppsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final RecyclerView rcDefault;

  @NonNull
  public final TextView tvInstallQr;

  @NonNull
  public final TextView tvInstallScreen;

  private DefaultAppsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull RecyclerView rcDefault, @NonNull TextView tvInstallQr, @NonNull TextView tvInstallScreen) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.rcDefault = rcDefault;
    this.tvInstallQr = tvInstallQr;
    this.tvInstallScreen = tvInstallScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultAppsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and nothing attached, so the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultAppsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_apps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultAppsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label scopes the four lookups. A break jumps past the return to the message-building
    // lines, with id left on the failing lookup.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.rcDefault;
      RecyclerView rcDefault = ViewBindings.findChildViewById(rootView, id);
      if (rcDefault == null) {
        break missingId;
      }
      id = R.id.tvInstallQr;
      TextView tvInstallQr = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallQr == null) {
        break missingId;
      }
      id = R.id.tvInstallScreen;
      TextView tvInstallScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallScreen == null) {
        break missingId;
      }

      // tvInstallQr and tvInstallScreen are both TextViews, so passing them in swapped order would
      // compile and fill the wrong fields.
      return new DefaultAppsFragmentBinding((ConstraintLayout) rootView, clBack, rcDefault, tvInstallQr, tvInstallScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
