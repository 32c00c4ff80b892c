/*
 * Exposes five controls of the edge-trigger screen, plus the nested edge-picker binding. All three
 * static factories forward to the subclass in dev.norletor.controlcenter.databinding and return
 * its result under this type; this class does no view lookups of its own. The constructor is
 * protected, so only a subclass fills the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * The edge-trigger screen's binding (layout edge_trigger_fragment) under the names EdgeTriggerExKt and
 * EdgeTriggerSeekListener use: widthSeekBar is vcSize, heightSeekBar vcThickness, opacitySeekBar vcOpacity,
 * colorPicker vcColor and positions layoutPosition. Every instance is a
 * dev.norletor.controlcenter.databinding.EdgeTriggerFragmentBinding.
 */
public class EdgeTriggerFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar widthSeekBar;

  @NonNull
  public final SeekBar heightSeekBar;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final ColorSeekBar colorPicker;

  /**
   * The edge rows and labels sit in a nested binding, so they are reached as
   * positions.llPositionTop and so on, not as fields of this class.
   */
  @NonNull
  public final EdgePositionsBinding positions;

  protected EdgeTriggerFragmentBinding(@NonNull View rootView, @NonNull SeekBar widthSeekBar, @NonNull SeekBar heightSeekBar, @NonNull SeekBar opacitySeekBar, @NonNull ColorSeekBar colorPicker, @NonNull EdgePositionsBinding positions) {
    this.rootView = rootView;
    this.widthSeekBar = widthSeekBar;
    this.heightSeekBar = heightSeekBar;
    this.opacitySeekBar = opacitySeekBar;
    this.colorPicker = colorPicker;
    this.positions = positions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgeTriggerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the subclass binding under this type, so a caller that wants the subclass's own
    // members must cast.
    return dev.norletor.controlcenter.databinding.EdgeTriggerFragmentBinding.inflate(inflater);
  }

  @NonNull
  public static EdgeTriggerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Forwards parent and attachToParent as given; whether and how the view is attached is up to
    // the subclass's inflate.
    return dev.norletor.controlcenter.databinding.EdgeTriggerFragmentBinding.inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static EdgeTriggerFragmentBinding bind(@NonNull View rootView) {
    // Which ids are required, and what happens when one is missing, is decided by the subclass's
    // bind.
    return dev.norletor.controlcenter.databinding.EdgeTriggerFragmentBinding.bind(rootView);
  }
}
