/*
 * Binds the splash layout's background image and progress view to typed fields. inflate loads
 * fragment_splash and passes the root to bind. bind returns a binding only when both views are
 * found, and otherwise throws naming the first missing id.
 */
package hb;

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
import dev.norletor.controlcenter.framework.presentation.splash.customview.ProgressCustom;

/**
 * View binding of layout fragment_splash (splash screen).
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBg1;

  @NonNull
  public final ProgressCustom pbLoading;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvBg1, @NonNull ProgressCustom pbLoading) {
    this.rootView = rootView;
    this.imvBg1 = imvBg1;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs, rather than the
    // parent. The parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that lookup's id. If imvBg1 is
    // found but pbLoading is not, the message names R.id.pbLoading.
    missingId: {
      id = R.id.imvBg1;
      ImageView imvBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imvBg1 == null) {
        break missingId;
      }
      id = R.id.pbLoading;
      ProgressCustom pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, imvBg1, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
