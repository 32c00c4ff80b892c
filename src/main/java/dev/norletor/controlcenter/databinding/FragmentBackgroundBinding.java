/*
 * Binds layout fragment_background, whose nine required child views are a FrameLayout, two
 * TextViews, three LinearLayouts and three RadioButtons, under a ConstraintLayout root. The entry
 * points are the two inflate overloads and bind. inflate creates the views and always ends in
 * bind, which is the only caller of the private constructor. bind either returns an instance with
 * every field set or throws, naming the first missing id. Callers never receive a partly filled
 * binding.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout fragment_background.
 */
public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llTransparent;

  @NonNull
  public final LinearLayout llWallpaper;

  @NonNull
  public final RadioButton rbGallery;

  @NonNull
  public final RadioButton rbTransparent;

  @NonNull
  public final RadioButton rbWallpaper;

  @NonNull
  public final TextView tvSave;

  /**
   * Three LinearLayouts and three RadioButtons share types. Only the parameter order, matched by
   * bind's final call, keeps llGallery and rbGallery from being swapped with their siblings.
   */
  private FragmentBackgroundBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView ivBack, @NonNull LinearLayout llGallery, @NonNull LinearLayout llTransparent, @NonNull LinearLayout llWallpaper, @NonNull RadioButton rbGallery, @NonNull RadioButton rbTransparent, @NonNull RadioButton rbWallpaper, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.ivBack = ivBack;
    this.llGallery = llGallery;
    this.llTransparent = llTransparent;
    this.llWallpaper = llWallpaper;
    this.rbGallery = rbGallery;
    this.rbTransparent = rbTransparent;
    this.rbWallpaper = rbWallpaper;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a non-null parent the inflater takes the root's layout params from it, but attachToRoot
    // false means nothing is added yet.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to it. For example, a layout without
    // rbTransparent stops after the six earlier lookups succeed and reports rbTransparent;
    // rbWallpaper and tvSave are never looked up.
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
      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }
      id = R.id.llTransparent;
      LinearLayout llTransparent = ViewBindings.findChildViewById(rootView, id);
      if (llTransparent == null) {
        break missingId;
      }
      id = R.id.llWallpaper;
      LinearLayout llWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (llWallpaper == null) {
        break missingId;
      }
      id = R.id.rbGallery;
      RadioButton rbGallery = ViewBindings.findChildViewById(rootView, id);
      if (rbGallery == null) {
        break missingId;
      }
      id = R.id.rbTransparent;
      RadioButton rbTransparent = ViewBindings.findChildViewById(rootView, id);
      if (rbTransparent == null) {
        break missingId;
      }
      id = R.id.rbWallpaper;
      RadioButton rbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rbWallpaper == null) {
        break missingId;
      }
      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element has to be a ConstraintLayout
      // or this throws ClassCastException.
      return new FragmentBackgroundBinding((ConstraintLayout) rootView, adsContainer, ivBack, llGallery, llTransparent, llWallpaper, rbGallery, rbTransparent, rbWallpaper, tvSave);
    }
    // The id is turned into its resource name so the exception text names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
