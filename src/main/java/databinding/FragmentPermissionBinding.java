/*
 * Exposes the permission screen's fourteen labels, a tvActive and a tvDone TextView for each of
 * the suffixes Accessibility, AllDisplay, Bluetooth, Disturb, Flash, Modify and Notification. The
 * static factories forward to PremissionFragmentBinding and return its instances under this type.
 * The protected constructor is how that subclass fills the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dev.norletor.controlcenter.databinding.PremissionFragmentBinding;

/**
 * The permission screen's binding (layout premission_fragment) under the name app.util3 uses for the
 * permission rows. Every instance is a PremissionFragmentBinding.
 */
public class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * tvActive and tvDone fields come in pairs that share a suffix, and code working on one
   * permission uses the pair with that suffix.
   */
  @NonNull
  public final TextView tvActiveAccessibility;

  @NonNull
  public final TextView tvActiveAllDisplay;

  @NonNull
  public final TextView tvActiveBluetooth;

  @NonNull
  public final TextView tvActiveDisturb;

  @NonNull
  public final TextView tvActiveFlash;

  @NonNull
  public final TextView tvActiveModify;

  @NonNull
  public final TextView tvActiveNotification;

  @NonNull
  public final TextView tvDoneAccessibility;

  @NonNull
  public final TextView tvDoneAllDisplay;

  @NonNull
  public final TextView tvDoneBluetooth;

  @NonNull
  public final TextView tvDoneDisturb;

  @NonNull
  public final TextView tvDoneFlash;

  @NonNull
  public final TextView tvDoneModify;

  @NonNull
  public final TextView tvDoneNotification;

  /**
   * Parameters follow the field order: the seven tvActive views, then the seven tvDone views, each
   * group in the same suffix order. All fourteen are TextView, so passing them in the wrong order
   * still compiles and quietly swaps labels.
   */
  protected FragmentPermissionBinding(@NonNull View rootView, @NonNull TextView tvActiveAccessibility, @NonNull TextView tvActiveAllDisplay, @NonNull TextView tvActiveBluetooth, @NonNull TextView tvActiveDisturb, @NonNull TextView tvActiveFlash, @NonNull TextView tvActiveModify, @NonNull TextView tvActiveNotification, @NonNull TextView tvDoneAccessibility, @NonNull TextView tvDoneAllDisplay, @NonNull TextView tvDoneBluetooth, @NonNull TextView tvDoneDisturb, @NonNull TextView tvDoneFlash, @NonNull TextView tvDoneModify, @NonNull TextView tvDoneNotification) {
    this.rootView = rootView;
    this.tvActiveAccessibility = tvActiveAccessibility;
    this.tvActiveAllDisplay = tvActiveAllDisplay;
    this.tvActiveBluetooth = tvActiveBluetooth;
    this.tvActiveDisturb = tvActiveDisturb;
    this.tvActiveFlash = tvActiveFlash;
    this.tvActiveModify = tvActiveModify;
    this.tvActiveNotification = tvActiveNotification;
    this.tvDoneAccessibility = tvDoneAccessibility;
    this.tvDoneAllDisplay = tvDoneAllDisplay;
    this.tvDoneBluetooth = tvDoneBluetooth;
    this.tvDoneDisturb = tvDoneDisturb;
    this.tvDoneFlash = tvDoneFlash;
    this.tvDoneModify = tvDoneModify;
    this.tvDoneNotification = tvDoneNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the subclass and returns its binding as this type.
    return PremissionFragmentBinding.inflate(inflater);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching and parent handling are left to PremissionFragmentBinding.inflate.
    return PremissionFragmentBinding.inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Which views must be present is decided by PremissionFragmentBinding.bind.
    return PremissionFragmentBinding.bind(rootView);
  }
}
