package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import dev.norletor.controlcenter.util.SwitchCustom;

/**
 * View binding of layout home_fragment. It is also a HomeBinding, whose
 * switchControlCenter and switchVibration are the same views as svActive and imvVibrationEnd.
 */
public final class HomeFragmentBinding extends databinding.HomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clEdge;

  @NonNull
  public final ConstraintLayout clLang;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final SwitchCustom imvVibrationEnd;

  @NonNull
  public final SwitchCustom svActive;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clDefault, @NonNull ConstraintLayout clEdge, @NonNull ConstraintLayout clLang, @NonNull ConstraintLayout clPrivacyPolicy, @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clSetting, @NonNull FrameLayout frBanner, @NonNull FrameLayout frNative, @NonNull FrameLayout groupDialog, @NonNull SwitchCustom imvVibrationEnd, @NonNull SwitchCustom svActive) {
    super(rootView, svActive, imvVibrationEnd);
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clControl = clControl;
    this.clDefault = clDefault;
    this.clEdge = clEdge;
    this.clLang = clLang;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRate = clRate;
    this.clSetting = clSetting;
    this.frBanner = frBanner;
    this.frNative = frNative;
    this.groupDialog = groupDialog;
    this.imvVibrationEnd = imvVibrationEnd;
    this.svActive = svActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }
      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }
      id = R.id.clDefault;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }
      id = R.id.clEdge;
      ConstraintLayout clEdge = ViewBindings.findChildViewById(rootView, id);
      if (clEdge == null) {
        break missingId;
      }
      id = R.id.clLang;
      ConstraintLayout clLang = ViewBindings.findChildViewById(rootView, id);
      if (clLang == null) {
        break missingId;
      }
      id = R.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.clRate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }
      id = R.id.clSetting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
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
      id = R.id.imvVibrationEnd;
      SwitchCustom imvVibrationEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvVibrationEnd == null) {
        break missingId;
      }
      id = R.id.svActive;
      SwitchCustom svActive = ViewBindings.findChildViewById(rootView, id);
      if (svActive == null) {
        break missingId;
      }

      return new HomeFragmentBinding((ConstraintLayout) rootView, clBackground, clControl, clDefault, clEdge, clLang, clPrivacyPolicy, clRate, clSetting, frBanner, frNative, groupDialog, imvVibrationEnd, svActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
