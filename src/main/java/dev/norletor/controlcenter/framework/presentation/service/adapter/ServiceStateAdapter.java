package dev.norletor.controlcenter.framework.presentation.service.adapter;

import androidx.recyclerview.widget.r0_2;

/**
 * Subclasses extend r0_2, and the constructor passes null to its constructor.
 */
public abstract class ServiceStateAdapter extends r0_2 {
    protected ServiceStateAdapter() {
        super(null);
    }
}
