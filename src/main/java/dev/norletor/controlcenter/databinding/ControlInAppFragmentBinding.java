/*
 * Gives typed access to the twelve child views of layout control_in_app_fragment: one
 * ConstraintLayout, an EditText, two TextViews, three FrameLayouts, a NestedScrollView, two
 * ProgressBars and two RecyclerViews. Callers get an instance only through inflate, which inflates
 * and optionally attaches the root, or through bind on an existing root, since the constructor is
 * private. bind walks the ids in field order and stops at the first one it cannot resolve. A
 * successful return therefore means every public field holds a view.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout control_in_app_fragment.
 */
public final class ControlInAppFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final TextView imvSearch;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final ProgressBar prInclude;

  @NonNull
  public final ProgressBar prMore;

  @NonNull
  public final RecyclerView rcInclude;

  @NonNull
  public final RecyclerView rcMore;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores the views exactly as bind found them. Three FrameLayouts, two ProgressBars and two
   * RecyclerViews share types, so a swapped argument would still compile. bind's final call must
   * follow this parameter order.
   */
  private ControlInAppFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull EditText edSearch, @NonNull FrameLayout frBanner, @NonNull FrameLayout frNative, @NonNull FrameLayout groupDialog, @NonNull TextView imvSearch, @NonNull NestedScrollView nsView, @NonNull ProgressBar prInclude, @NonNull ProgressBar prMore, @NonNull RecyclerView rcInclude, @NonNull RecyclerView rcMore, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.edSearch = edSearch;
    this.frBanner = frBanner;
    this.frNative = frNative;
    this.groupDialog = groupDialog;
    this.imvSearch = imvSearch;
    this.nsView = nsView;
    this.prInclude = prInclude;
    this.prMore = prMore;
    this.rcInclude = rcInclude;
    this.rcMore = rcMore;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlInAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlInAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses attachToRoot false even when attaching. A non-null parent still supplies the
    // root's layout params, and the addView below attaches it exactly once.
    View root = inflater.inflate(R.layout.control_in_app_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, before
      // any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlInAppFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups assigns id first and breaks out of this block on null. At the
    // throw below, id is therefore the first unresolved view, and the ids after it are never
    // looked up.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }
      id = R.id.frBanner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }
      id = R.id.frNative;
      FrameLayout frNative = ViewBindings.findChildViewById(rootView, id);
      if (frNative == null) {
        break missingId;
      }
      id = R.id.groupDialog;
      FrameLayout groupDialog = ViewBindings.findChildViewById(rootView, id);
      if (groupDialog == null) {
        break missingId;
      }
      id = R.id.imvSearch;
      TextView imvSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvSearch == null) {
        break missingId;
      }
      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }
      id = R.id.prInclude;
      ProgressBar prInclude = ViewBindings.findChildViewById(rootView, id);
      if (prInclude == null) {
        break missingId;
      }
      id = R.id.prMore;
      ProgressBar prMore = ViewBindings.findChildViewById(rootView, id);
      if (prMore == null) {
        break missingId;
      }
      id = R.id.rcInclude;
      RecyclerView rcInclude = ViewBindings.findChildViewById(rootView, id);
      if (rcInclude == null) {
        break missingId;
      }
      id = R.id.rcMore;
      RecyclerView rcMore = ViewBindings.findChildViewById(rootView, id);
      if (rcMore == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast of the root is not checked against the layout, so a top element other than
      // ConstraintLayout fails here with ClassCastException.
      return new ControlInAppFragmentBinding((ConstraintLayout) rootView, clBack, edSearch, frBanner, frNative, groupDialog, imvSearch, nsView, prInclude, prMore, rcInclude, rcMore, tvCancel);
    }
    // The message carries the resource name rather than the raw int, so a missing R.id.rcMore, for
    // example, is reported by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
