/*
 * Binds layout fragment_language to a FrameLayout, three TextViews and a RecyclerView below its
 * ConstraintLayout root. inflate builds the hierarchy and routes it to bind. bind confirms each of
 * the five ids in order before creating the binding through the private constructor. Every view is
 * resolved once, at bind time, and held in final fields for the binding's life.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout fragment_language.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivBack, tvSave and tvTitle are all TextViews and must arrive in exactly this order; the
   * compiler cannot catch a swap.
   */
  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView ivBack, @NonNull RecyclerView rvLanguage, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.ivBack = ivBack;
    this.rvLanguage = rvLanguage;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only in the branch below, and at most
    // once.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // If rvLanguage is missing, adsContainer and ivBack are found first. id is left at
    // R.id.rvLanguage, and tvSave and tvTitle are never searched for.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }
      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((ConstraintLayout) rootView, adsContainer, ivBack, rvLanguage, tvSave, tvTitle);
    }
    // getResourceName gives the package:type/name form, so the case above produces a message
    // ending in id/rvLanguage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
