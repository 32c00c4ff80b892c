/*
 * Holds one inflated item_sheet row together with the adapter that created it, which
 * onBindViewHolder reads for its colorChange flag and click handler.
 */
package dev.norletor.controlcenter.framework.presentation.adapterdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SheetViewHolder extends RecyclerView.ViewHolder {
    public final ItemSheetAdapter adapter;
    public final View rootView;

    public SheetViewHolder(ItemSheetAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.rootView = rootView;
    }
}
