/*
 * Row view that expands and collapses its content area on click. GroupViewHolder uses the
 * binding's root as its item view and registers this view as that root's click listener, so
 * setBinding must run before that holder is built and before any click.
 */
package settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.controlcenter.ios.controlcenter.R;

import groupbinding.ExpandableGroupBinding;

public final class ExpandableGroupView extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public ExpandableGroupBinding binding;

    public ExpandableGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final ExpandableGroupBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onClick(@Nullable View view) {
        ExpandableGroupBinding binding = this.binding;
        //mở rộng ẩn hiện view
        if (binding.content.getVisibility() == View.VISIBLE) {
            binding.content.setVisibility(View.GONE);
            binding.icon.setImageResource(R.drawable.ic_dropdown_right);
        } else {
            binding.content.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(R.drawable.ic_dropdown_down);
        }

    }

    public final void setBinding(@NonNull ExpandableGroupBinding binding) {
        this.binding = binding;
    }
}
