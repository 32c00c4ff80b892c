/*
 * Exposes the home screen's two SwitchCustom toggles together with the root. Each static factory
 * forwards to HomeFragmentBinding and returns its result under this type. The protected
 * constructor lets that subclass set the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dev.norletor.controlcenter.databinding.HomeFragmentBinding;
import dev.norletor.controlcenter.util.SwitchCustom;

/**
 * The home screen's binding (layout home_fragment) under the name HomeExKt uses: switchControlCenter is
 * svActive and switchVibration is imvVibrationEnd. Every instance is a HomeFragmentBinding.
 */
public class HomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCustom switchControlCenter;

  @NonNull
  public final SwitchCustom switchVibration;

  /**
   * The first switch argument becomes switchControlCenter and the second switchVibration. Both
   * have the same type, so swapping them would still compile.
   */
  protected HomeBinding(@NonNull View rootView, @NonNull SwitchCustom switchControlCenter, @NonNull SwitchCustom switchVibration) {
    this.rootView = rootView;
    this.switchControlCenter = switchControlCenter;
    this.switchVibration = switchVibration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to HomeFragmentBinding and returns its binding under this type.
    return HomeFragmentBinding.inflate(inflater);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent and attachToParent pass through unchanged to HomeFragmentBinding.
    return HomeFragmentBinding.inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Which ids are required is decided by HomeFragmentBinding.bind.
    return HomeFragmentBinding.bind(rootView);
  }
}
