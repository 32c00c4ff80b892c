package dev.norletor.controlcenter.databinding;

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
 * View binding of layout premission_fragment. The rows' tvActive and tvDone
 * views are the fields it inherits from FragmentPermissionBinding.
 */
public final class PremissionFragmentBinding extends databinding.FragmentPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  private PremissionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull TextView tvActiveAccessibility, @NonNull TextView tvActiveAllDisplay, @NonNull TextView tvActiveBluetooth, @NonNull TextView tvActiveDisturb, @NonNull TextView tvActiveFlash, @NonNull TextView tvActiveModify, @NonNull TextView tvActiveNotification, @NonNull TextView tvDoneAccessibility, @NonNull TextView tvDoneAllDisplay, @NonNull TextView tvDoneBluetooth, @NonNull TextView tvDoneDisturb, @NonNull TextView tvDoneFlash, @NonNull TextView tvDoneModify, @NonNull TextView tvDoneNotification) {
    super(rootView, tvActiveAccessibility, tvActiveAllDisplay, tvActiveBluetooth, tvActiveDisturb, tvActiveFlash, tvActiveModify, tvActiveNotification, tvDoneAccessibility, tvDoneAllDisplay, tvDoneBluetooth, tvDoneDisturb, tvDoneFlash, tvDoneModify, tvDoneNotification);
    this.rootView = rootView;
    this.clBack = clBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.premission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.tvActiveAccessibility;
      TextView tvActiveAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAccessibility == null) {
        break missingId;
      }
      id = R.id.tvActiveAllDisplay;
      TextView tvActiveAllDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAllDisplay == null) {
        break missingId;
      }
      id = R.id.tvActiveBluetooth;
      TextView tvActiveBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBluetooth == null) {
        break missingId;
      }
      id = R.id.tvActiveDisturb;
      TextView tvActiveDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDisturb == null) {
        break missingId;
      }
      id = R.id.tvActiveFlash;
      TextView tvActiveFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFlash == null) {
        break missingId;
      }
      id = R.id.tvActiveModify;
      TextView tvActiveModify = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveModify == null) {
        break missingId;
      }
      id = R.id.tvActiveNotification;
      TextView tvActiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveNotification == null) {
        break missingId;
      }
      id = R.id.tvDoneAccessibility;
      TextView tvDoneAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneAccessibility == null) {
        break missingId;
      }
      id = R.id.tvDoneAllDisplay;
      TextView tvDoneAllDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneAllDisplay == null) {
        break missingId;
      }
      id = R.id.tvDoneBluetooth;
      TextView tvDoneBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneBluetooth == null) {
        break missingId;
      }
      id = R.id.tvDoneDisturb;
      TextView tvDoneDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneDisturb == null) {
        break missingId;
      }
      id = R.id.tvDoneFlash;
      TextView tvDoneFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneFlash == null) {
        break missingId;
      }
      id = R.id.tvDoneModify;
      TextView tvDoneModify = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneModify == null) {
        break missingId;
      }
      id = R.id.tvDoneNotification;
      TextView tvDoneNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneNotification == null) {
        break missingId;
      }

      return new PremissionFragmentBinding((ConstraintLayout) rootView, clBack, tvActiveAccessibility, tvActiveAllDisplay, tvActiveBluetooth, tvActiveDisturb, tvActiveFlash, tvActiveModify, tvActiveNotification, tvDoneAccessibility, tvDoneAllDisplay, tvDoneBluetooth, tvDoneDisturb, tvDoneFlash, tvDoneModify, tvDoneNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
