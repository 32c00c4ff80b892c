/*
 * Binds layout add_default_app_fragment to four typed child views (a ConstraintLayout, a
 * ProgressBar, a RecyclerView and a TextView) plus its ConstraintLayout root. inflate always
 * inflates without attaching and then adds the root itself only if asked. Both overloads then
 * reach bind. bind resolves the ids in a fixed order and either returns a complete instance or
 * throws, naming the first id it could not find.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout add_default_app_fragment.
 */
public final class AddDefaultAppFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ProgressBar prInclude;

  @NonNull
  public final RecyclerView rcAddApp;

  @NonNull
  public final TextView tvControl;

  private AddDefaultAppFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull ProgressBar prInclude, @NonNull RecyclerView rcAddApp, @NonNull TextView tvControl) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.prInclude = prInclude;
    this.rcAddApp = rcAddApp;
    this.tvControl = tvControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDefaultAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDefaultAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachToRoot false sizes the root for that parent without
    // adding it twice when attachToParent is true.
    View root = inflater.inflate(R.layout.add_default_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDefaultAppFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only route to the exception below; the block
    // cannot fall through because it ends in a return.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.prInclude;
      ProgressBar prInclude = ViewBindings.findChildViewById(rootView, id);
      if (prInclude == null) {
        break missingId;
      }
      id = R.id.rcAddApp;
      RecyclerView rcAddApp = ViewBindings.findChildViewById(rootView, id);
      if (rcAddApp == null) {
        break missingId;
      }
      id = R.id.tvControl;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list, and the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new AddDefaultAppFragmentBinding((ConstraintLayout) rootView, clBack, prInclude, rcAddApp, tvControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rcAddApp were absent, id would hold R.id.rcAddApp and the message would end
    // with that resource's name; tvControl would never be looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
