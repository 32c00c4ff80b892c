/*
 * Exposes the onboarding screen's next-button label and indicator container together with the
 * root. The static factories forward to FragmentOnboardingBinding and return its result under this
 * type. The protected constructor is how that subclass sets the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dev.norletor.controlcenter.databinding.FragmentOnboardingBinding;

/**
 * The onboarding screen's binding (layout fragment_onboarding) under the name PageListenerDispatcher uses:
 * actionButton is tvNext and indicatorContainer is llIndicator. Every instance is a FragmentOnboardingBinding.
 */
public class OnboardingViewHolder implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * The arguments are a TextView and then a LinearLayout, so the compiler catches them being
   * passed in the wrong order.
   */
  protected OnboardingViewHolder(@NonNull View rootView, @NonNull TextView actionButton, @NonNull LinearLayout indicatorContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingViewHolder inflate(@NonNull LayoutInflater inflater) {
    // Forwards to FragmentOnboardingBinding and returns its binding as this type.
    return FragmentOnboardingBinding.inflate(inflater);
  }

  @NonNull
  public static OnboardingViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent and attachToParent pass straight through, and attaching is handled by the subclass.
    return FragmentOnboardingBinding.inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static OnboardingViewHolder bind(@NonNull View rootView) {
    // Which views are required is decided by FragmentOnboardingBinding.bind.
    return FragmentOnboardingBinding.bind(rootView);
  }
}
