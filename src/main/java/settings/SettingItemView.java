/*
 * Horizontal row with a title and a single replaceable action view, used by the activation screen
 * for its version label and switches. The constructor inflates the row layout and binds its title
 * TextView and action FrameLayout; setTitle and setAction then write into them.
 */
package settings;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import binding.LayoutBinding;

import com.controlcenter.ios.controlcenter.R;

public final class SettingItemView extends LinearLayout {
    public final LayoutBinding binding;

    public SettingItemView(@NonNull Context context) {
        super(context, null, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and then added by hand, so the inner
        // layout becomes the single child of this view.
        View view = inflater.inflate(R.layout.setting_item_layout, this, false);
        this.addView(view);
        int missingId = R.id.frActionContainer;
        FrameLayout actionContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frActionContainer);
        if (actionContainer != null) {
            missingId = R.id.tvTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (titleView != null) {
                // The generic binding stores the action frame as container and the title as
                // content; setAction and setTitle cast them back.
                this.binding = new LayoutBinding((LinearLayout) view, actionContainer, titleView, 4);

                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setAction(@NonNull View view) {
        FrameLayout frameLayout = (FrameLayout) this.binding.container;
        // Clearing first keeps at most one action view, so a second call replaces the first.
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }

    public final void setTitle(@NonNull String title) {
        ((TextView) this.binding.content).setText(title);
    }

}
