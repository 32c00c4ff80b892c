package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two debug layouts that share one shape: fragment_haki_ads_activate (kind 3: root
 * NestedScrollView, container settingContainer, content the WebView tvMediation) and
 * setting_item_layout (kind 4: root LinearLayout, container frActionContainer, content tvTitle).
 * AdsActivateFragment and SettingItemView look the views up and build it with this constructor.
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View container;

  @NonNull
  public final View content;

  public LayoutBinding(@NonNull View root, @NonNull View container, @NonNull View content, int kind) {
    this.root = root;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
