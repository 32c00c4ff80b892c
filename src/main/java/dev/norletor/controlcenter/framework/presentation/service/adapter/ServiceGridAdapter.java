package dev.norletor.controlcenter.framework.presentation.service.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses are RecyclerView ViewHolders and pass their item view to the constructor.
 */
public abstract class ServiceGridAdapter extends RecyclerView.ViewHolder {
    protected ServiceGridAdapter(View itemView) {
        super(itemView);
    }
}
