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
import androidx.viewpager2.widget.ViewPager2;
import com.controlcenter.ios.controlcenter.R;
import com.google.android.exoplayer2.ui.PlayerView;
import dev.norletor.controlcenter.util.DotIndicator;

/**
 * View binding of layout fragment_use_manual_answer.
 */
public final class FragmentUseManualAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final TextView imgMore;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvHyperlink;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ViewPager2 vpMedia;

  private FragmentUseManualAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull DotIndicator dotIndicator, @NonNull TextView imgMore, @NonNull PlayerView playerView, @NonNull TextView tvAnswer, @NonNull TextView tvControl, @NonNull TextView tvHyperlink, @NonNull TextView tvQuestion, @NonNull ViewPager2 vpMedia) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.dotIndicator = dotIndicator;
    this.imgMore = imgMore;
    this.playerView = playerView;
    this.tvAnswer = tvAnswer;
    this.tvControl = tvControl;
    this.tvHyperlink = tvHyperlink;
    this.tvQuestion = tvQuestion;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseManualAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseManualAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_use_manual_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseManualAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.dotIndicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }
      id = R.id.imgMore;
      TextView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }
      id = R.id.tvControl;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }
      id = R.id.tvHyperlink;
      TextView tvHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (tvHyperlink == null) {
        break missingId;
      }
      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }
      id = R.id.vpMedia;
      ViewPager2 vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      return new FragmentUseManualAnswerBinding((ConstraintLayout) rootView, clBack, dotIndicator, imgMore, playerView, tvAnswer, tvControl, tvHyperlink, tvQuestion, vpMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
