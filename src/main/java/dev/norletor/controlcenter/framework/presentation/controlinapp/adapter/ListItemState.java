package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import androidx.recyclerview.widget.h0_2;

import listeners.SelectionListener;

public final class ListItemState extends h0_2 {

    public final SelectionListener selectionListener;

    /**
     * Starts with a at -1 instead of the inherited default.
     */
    public ListItemState(SelectionListener selectionListener) {
        this.a = -1;
        this.selectionListener = selectionListener;
    }
}
