package binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_haki_ads_group (the placement groups debug tab). AdsGroupFragment
 * looks the views up and builds it with this constructor; kind is the number it passes.
 */
public final class AdsGroupBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final RecyclerView placementRecyclerView;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final WebView tvMediation;

  public AdsGroupBinding(@NonNull NestedScrollView root, @NonNull RecyclerView placementRecyclerView,
      @NonNull LinearLayout settingContainer, @NonNull WebView tvMediation, int kind) {
    this.root = root;
    this.placementRecyclerView = placementRecyclerView;
    this.settingContainer = settingContainer;
    this.tvMediation = tvMediation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }
}
