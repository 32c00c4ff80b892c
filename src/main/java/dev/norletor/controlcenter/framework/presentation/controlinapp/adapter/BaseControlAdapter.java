package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no members of its own; subclasses inherit everything from RecyclerView.Adapter.
 */
public abstract class BaseControlAdapter extends RecyclerView.Adapter {
}
