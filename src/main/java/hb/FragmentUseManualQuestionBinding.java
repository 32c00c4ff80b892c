/*
 * Gives typed access to the question screen's back area and question list. inflate loads
 * fragment_use_manual_question and passes the root to bind. bind finds clBack and rvQuestion among
 * the root's descendants and throws NullPointerException naming the first one that is absent.
 */
package hb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of layout fragment_use_manual_question.
 */
public final class FragmentUseManualQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final RecyclerView rvQuestion;

  private FragmentUseManualQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull RecyclerView rvQuestion) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.rvQuestion = rvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseManualQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseManualQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_use_manual_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseManualQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, clBack then rvQuestion. findChildViewById searches below the root, so
    // the root itself never matches. A layout with clBack but no rvQuestion reports rvQuestion's
    // resource name.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }
      id = R.id.rvQuestion;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      // rootView is the same view passed in, cast to the layout's root type, so that root must be
      // a ConstraintLayout.
      return new FragmentUseManualQuestionBinding((ConstraintLayout) rootView, clBack, rvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
