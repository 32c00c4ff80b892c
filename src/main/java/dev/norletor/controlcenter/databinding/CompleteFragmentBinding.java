/*
 * Wraps layout complete_fragment, exposing an ImageView, two TextViews and a plain View alongside
 * the ConstraintLayout root. The static inflate methods create the hierarchy and delegate to bind.
 * bind also works on a hierarchy inflated elsewhere. It checks the four ids one by one and
 * constructs the binding only after every one is found.
 */
package dev.norletor.controlcenter.databinding;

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

/**
 * View binding of layout complete_fragment.
 */
public final class CompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final TextView ivHome;

  @NonNull
  public final TextView tvDone;

  /**
   * Typed as plain View, so any widget class the layout places under this id is accepted.
   */
  @NonNull
  public final View viewTop;

  private CompleteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDone, @NonNull TextView ivHome, @NonNull TextView tvDone, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.ivHome = ivHome;
    this.tvDone = tvDone;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }
      id = R.id.ivHome;
      // The declared variable type drives the generic result of findChildViewById. A view of
      // another class under this id would therefore raise ClassCastException, not the missing-view
      // exception.
      TextView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }
      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new CompleteFragmentBinding((ConstraintLayout) rootView, ivDone, ivHome, tvDone, viewTop);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
