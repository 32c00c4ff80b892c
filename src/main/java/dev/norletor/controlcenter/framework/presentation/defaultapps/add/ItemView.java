/*
 * Holds one row of the add-default-app list. The constructor finds the icon, op image, radio
 * button and name views and wraps them in an AppItemBinding, and bind fills them from the
 * adapter's current list. bind also wires the row click and a SelectionClickListener on the radio,
 * then sets the radio from the adapter's shared selection state.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.controlcenter.ios.controlcenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

import databinding.AppItemBinding;

import dev.norletor.controlcenter.business.domain.AppControl;
import dev.norletor.controlcenter.util.AppIconLoader;

import app.util4.GuardUtils;

public final class ItemView
        extends RecyclerView.ViewHolder
{
    public final AppItemBinding binding;
    public final AddDefaultAdapter adapter;

    public ItemView(AddDefaultAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        View itemView = this.itemView;
        int id = R.id.imvIconApp;
        // Each lookup runs only if the one before it succeeded, and binding is set and the
        // constructor returns only when all four views are found.
        RoundedImageView iconView = (RoundedImageView)ViewBindings.findChildViewById(itemView, R.id.imvIconApp);
        if (iconView != null)
        {
            id = R.id.imvOp;
            ImageView opView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.imvOp);
            if (opView != null)
            {
                id = R.id.imvRemove;
                RadioButton removeButton = (RadioButton)ViewBindings.findChildViewById(itemView, R.id.imvRemove);
                if (removeButton != null)
                {
                    id = R.id.tvAppName;
                    TextView nameView = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvAppName);
                    if (nameView != null)
                    {
                        binding = new AppItemBinding((ConstraintLayout)itemView, iconView, opView, removeButton, nameView, 0);
                        return;
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bind(int position, boolean fromPayload)
    {
        AddDefaultAdapter adapter = this.adapter;
        // position indexes the list the adapter currently shows.
        AppControl appControl = (AppControl)adapter.getCurrentList().get(position);
        Log.d("DevbCoax", appControl.getPackageName());
        AppItemBinding binding = this.binding;
        ((TextView)binding.nameText).setText(appControl.getNameDisplay());
        Context context = this.itemView.getContext();
        String packageName = appControl.getPackageName();
        RoundedImageView icon = (RoundedImageView)binding.iconImage;
        AppIconLoader.loadAppIcon(adapter.glide, context, packageName, icon);
        View itemView = this.itemView;
        GuardUtils.requireNotNullWithName(itemView, "itemView");
        // The row click and the radio click are separate listeners, and both are replaced on every
        // bind so they match this row's AppControl and position.
        GuardUtils.setDebouncedClickListener(itemView, new AddItemViewBindAction(adapter, appControl)::invoke);
        SelectionClickListener clickListener = new SelectionClickListener(adapter, position);
        RadioButton radioButton = (RadioButton)binding.radioButton;
        radioButton.setOnClickListener(clickListener);
        // A payload bind only clears the row that lost the selection, because the clicked row's
        // RadioButton has already checked itself on click. Example: with row 2 selected, clicking
        // row 5 sets previousPosition to 2, and row 2's payload bind unchecks it.
        if (fromPayload)
        {
            if (position == adapter.previousPosition)
            {
                radioButton.setChecked(false);
            }
        }
        else
        {
            // A full bind recomputes the check, so a recycled view never keeps another row's
            // state; with selectedPosition -1 no row is checked.
            radioButton.setChecked(position == adapter.selectedPosition);
        }
    }
}
