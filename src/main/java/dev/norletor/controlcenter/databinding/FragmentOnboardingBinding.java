package dev.norletor.controlcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout fragment_onboarding. It is also an
 * OnboardingViewHolder, whose actionButton and indicatorContainer are the same views as tvNext and llIndicator.
 */
public final class FragmentOnboardingBinding extends databinding.OnboardingViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull LinearLayout llIndicator, @NonNull TextView tvNext, @NonNull ViewPager2 viewPager2) {
    super(rootView, tvNext, llIndicator);
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.llIndicator = llIndicator;
    this.tvNext = tvNext;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, adsContainer, llIndicator, tvNext, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
