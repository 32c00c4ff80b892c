package dev.norletor.controlcenter.framework.presentation.service.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses are RecyclerView ViewHolders. The constructor passes null as the item view.
 */
public abstract class ServiceStateAdapter extends RecyclerView.ViewHolder {
    protected ServiceStateAdapter() {
        super(null);
    }
}
