/*
 * Hilt-style base for the add-default-app fragment. generatedComponent lazily builds one
 * FragmentComponentManager, and initializeComponent wraps the host context in a
 * FragmentContextWrapper that getContext returns and onGetLayoutInflater uses. Both onAttach
 * overloads build the wrapper first and then request the component once, guarded by injected.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.wiring.FragmentComponentManager;
import app.di.wiring.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dev.norletor.controlcenter.framework.presentation.common.BaseFragment;

public abstract class AddDefaultAppFragmentBase<Binding extends ViewBinding>
        extends BaseFragment<Binding>
        implements GeneratedComponentManager<Object>
{
    public FragmentContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextCreated;
    public boolean injected = false;

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            Object lock = componentManagerLock;
            synchronized (lock)
            {
                // Checked again inside the lock so that concurrent callers create only one
                // manager.
                if (componentManager == null)
                {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext()
    {
        // Before attach, or after detach while contextCreated is false, this returns null like a
        // plain fragment; otherwise the wrapper is returned.
        if (super.getContext() == null && !contextCreated)
        {
            return null;
        }
        else
        {
            initializeComponent();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponent()
    {
        // Builds the wrapper only once, so later calls keep the first context.
        if (contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = new FragmentContextWrapper(context, this);
            // contextCreated is true when Hilt's get-context fix is disabled, which lets
            // getContext keep returning the wrapper after super.getContext() becomes null.
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initializeComponent();
        // Both onAttach overloads can run for one attach; the flag limits the component request to
        // a single time.
        if (!injected)
        {
            injected = true;
            AddDefaultAppFragmentInjector injector = (AddDefaultAppFragmentInjector)generatedComponent();
            AddDefaultAppFragment fragment = (AddDefaultAppFragment)this;
            // The interface declares no members, so nothing beyond the cast happens here.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity fails this check, since the wrapper keeps the first
        // context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponent();
        if (!injected)
        {
            injected = true;
            AddDefaultAppFragmentInjector injector = (AddDefaultAppFragmentInjector)generatedComponent();
            AddDefaultAppFragment fragment = (AddDefaultAppFragment)this;
            injector.getClass();
        }
    }
}
