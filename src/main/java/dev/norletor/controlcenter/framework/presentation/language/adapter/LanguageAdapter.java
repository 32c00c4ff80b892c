/*
 * Shows a list of LanguageDto entries as item_language rows. onCreateViewHolder inflates a row and
 * wraps it in a LanguageViewHolder. onBindViewHolder fills that row from the entry at its
 * position: flag image, localized name, radio state and colors. The selection comes from each
 * item's isSelected observable value. A debounced click on the row passes this adapter and the
 * position to LanguageAdapterItemSelectAction. getItemCount follows the current size of the public
 * items list.
 */
package dev.norletor.controlcenter.framework.presentation.language.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.controlcenter.ios.controlcenter.R;

import app.util4.GuardUtils;

import dev.norletor.controlcenter.business.domain.LanguageDto;

import java.util.ArrayList;

/**
 * Shows LanguageDto rows; the screen fills items.
 */
public final class LanguageAdapter
extends RecyclerView.Adapter
{
    public ArrayList<LanguageDto> items = new ArrayList<>();

    public final int getItemCount()
    {
        return items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
        GuardUtils.requireNonNullParam(holder, "holder");
        LanguageDto item = (LanguageDto)items.get(i);
        GuardUtils.requireNonNullParam(item, "item");
        Glide.with(holder.itemView).load(item.getFlagImg()).into((ImageView)holder.binding.imgLanguage);
        ((TextView)holder.binding.tvLanguage).setText(item.getNameLocale());
        // isSelected() returns a holder whose value is cast and unboxed. A null value would fail
        // here. The resulting flag drives the radio check, the text color (white when selected,
        // black otherwise) and the background drawable.
        boolean selected = ((Boolean)item.isSelected().getValue()).booleanValue();
        ((RadioButton)holder.binding.rbLanguage).setChecked(selected);
        ((TextView)holder.binding.tvLanguage).setTextColor(((FrameLayout)holder.binding.root).getContext().getResources().getColor(selected ? R.color.white : R.color.black));
        LinearLayout background = (LinearLayout)holder.binding.llBackground;
        Context context = ((FrameLayout)holder.binding.root).getContext();
        int backgroundRes;
        if(selected)
            backgroundRes = R.drawable.bg_shape_radius_8_select;
        else
            backgroundRes = R.drawable.bg_shape_radius_8_unselect;
        background.setBackground(ContextCompat.getDrawable(context, backgroundRes));
        View itemView = holder.itemView;
        GuardUtils.requireNotNullWithName(itemView, "holder.itemView");
        // The listener captures i as it was at bind time, so the action gets that index. It does
        // not get the holder's later adapter position.
        GuardUtils.setDebouncedClickListener(itemView, new LanguageAdapterItemSelectAction(this, i)::invoke);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        GuardUtils.requireNonNullParam(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        GuardUtils.requireNotNullWithName(view, "from(parent.context).inf\u2026_language, parent, false)");
        return new LanguageViewHolder(view);
    }
}
