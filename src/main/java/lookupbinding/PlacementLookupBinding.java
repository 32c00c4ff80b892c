/*
 * Holds typed references into the placement lookup tab. It has no inflate or bind: all seven views
 * are passed to the constructor. The binding keeps the scroll root, the search field, the
 * mediation web view and the result-source label.
 */
package lookupbinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_haki_placement_lookup (the placement lookup debug tab).
 * PlacementLookupFragment looks the views up and builds it with this constructor.
 */
public final class PlacementLookupBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextInputEditText searchTextInputEditText;

  @NonNull
  public final WebView tvMediation;

  @NonNull
  public final TextView tvResultSource;

  public PlacementLookupBinding(@NonNull NestedScrollView root, @NonNull FrameLayout fragmentContainer,
      @NonNull TextInputEditText searchTextInputEditText,
      @NonNull TextInputLayout searchTextInputLayout,
      @NonNull MaterialButton submitSearchButton,
      @NonNull WebView tvMediation, @NonNull TextView tvResultSource) {
    this.root = root;
    this.searchTextInputEditText = searchTextInputEditText;
    this.tvMediation = tvMediation;
    this.tvResultSource = tvResultSource;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }
}
