/*
 * Binds layout edge_trigger_fragment: a ConstraintLayout, two FrameLayouts, two TextViews, a
 * ColorSeekBar, three SeekBars and an included layout wrapped in its own EdgePositionsBinding. It
 * extends databinding.EdgeTriggerFragmentBinding and forwards five of these view objects to that
 * parent's constructor. Code holding either type therefore reaches the same widget instances. bind
 * resolves the ids in order and wraps the included layout as soon as its root view is found. It
 * then constructs the instance, whose super call runs before the fields here are assigned.
 */
package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.divyanshu.colorseekbar.ColorSeekBar;
import databinding.EdgePositionsBinding;

/**
 * View binding of layout edge_trigger_fragment. It is also a
 * databinding.EdgeTriggerFragmentBinding, whose fields are the same views: widthSeekBar = vcSize,
 * heightSeekBar = vcThickness, opacitySeekBar = vcOpacity, colorPicker = vcColor, positions = layoutPosition.
 */
public final class EdgeTriggerFragmentBinding extends databinding.EdgeTriggerFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final FrameLayout frNative;

  /**
   * Holds the wrapper binding for the included layout, not the raw View found under this id.
   */
  @NonNull
  public final EdgePositionsBinding layoutPosition;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final ColorSeekBar vcColor;

  @NonNull
  public final SeekBar vcOpacity;

  @NonNull
  public final SeekBar vcSize;

  @NonNull
  public final SeekBar vcThickness;

  private EdgeTriggerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull FrameLayout frBanner, @NonNull FrameLayout frNative, @NonNull EdgePositionsBinding layoutPosition, @NonNull TextView tvApply, @NonNull TextView tvReset, @NonNull ColorSeekBar vcColor, @NonNull SeekBar vcOpacity, @NonNull SeekBar vcSize, @NonNull SeekBar vcThickness) {
    // The arguments follow the parent constructor's order, not this one's. vcSize comes first,
    // then vcThickness and vcOpacity. All three are SeekBars, so reordering them would still
    // compile and give the parent the wrong sliders.
    super(rootView, vcSize, vcThickness, vcOpacity, vcColor, layoutPosition);
    this.rootView = rootView;
    this.clBack = clBack;
    this.frBanner = frBanner;
    this.frNative = frNative;
    this.layoutPosition = layoutPosition;
    this.tvApply = tvApply;
    this.tvReset = tvReset;
    this.vcColor = vcColor;
    this.vcOpacity = vcOpacity;
    this.vcSize = vcSize;
    this.vcThickness = vcThickness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns this class's rootView, the same object already handed to super.
    return rootView;
  }

  @NonNull
  public static EdgeTriggerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgeTriggerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edge_trigger_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgeTriggerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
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
      id = R.id.layoutPosition;
      // Looked up as a plain View because only the root of the included layout is needed here; the
      // typed wrapper comes next.
      View layoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosition == null) {
        break missingId;
      }
      // EdgePositionsBinding.bind runs at once, before tvApply and the later ids are checked, so
      // any exception it raises escapes from this point.
      EdgePositionsBinding binding_layoutPosition = EdgePositionsBinding.bind(layoutPosition);
      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }
      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }
      id = R.id.vcColor;
      ColorSeekBar vcColor = ViewBindings.findChildViewById(rootView, id);
      if (vcColor == null) {
        break missingId;
      }
      id = R.id.vcOpacity;
      SeekBar vcOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vcOpacity == null) {
        break missingId;
      }
      id = R.id.vcSize;
      SeekBar vcSize = ViewBindings.findChildViewById(rootView, id);
      if (vcSize == null) {
        break missingId;
      }
      id = R.id.vcThickness;
      SeekBar vcThickness = ViewBindings.findChildViewById(rootView, id);
      if (vcThickness == null) {
        break missingId;
      }

      // Passes the wrapped EdgePositionsBinding, not the View found for layoutPosition, matching
      // the constructor's parameter type.
      return new EdgeTriggerFragmentBinding((ConstraintLayout) rootView, clBack, frBanner, frNative, binding_layoutPosition, tvApply, tvReset, vcColor, vcOpacity, vcSize, vcThickness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
