package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import listeners.FragmentListener;

/**
 * Holds the edge trigger fragment. It declares no callback methods of its own.
 */
public final class EdgeTriggerFragmentHolder
        implements FragmentListener
{
    public final EdgeTriggerFragment fragment;

    public EdgeTriggerFragmentHolder(EdgeTriggerFragment fragment)
    {
        this.fragment = fragment;
    }
}
