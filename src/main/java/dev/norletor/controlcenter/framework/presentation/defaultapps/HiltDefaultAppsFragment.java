/*
 * Hilt base for the default-apps fragment: it builds the fragment's component lazily and wraps the
 * fragment's context in a FragmentContextWrapper tied to this fragment. Both onAttach overloads
 * call initComponentManager, which creates that wrapper once. They then use the injected flag so
 * that the component cast runs only on the first attach. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out wrapped versions of what the base Fragment supplies.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps;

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

public abstract class HiltDefaultAppsFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads; componentManagerLock guards its creation.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentManager = null;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null. Unless the Hilt flag read in
        // initComponentManager is set, null is returned here instead of a wrapper around no
        // context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // The flag is read only when the wrapper is first built, so later getContext calls use
            // the value from the first attach.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Checks that the component is present and that this is a DefaultAppsFragment.
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            DefaultAppsFragment fragment = (DefaultAppsFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a FragmentContextWrapper tied to this fragment as its context,
        // so views it inflates see that wrapper and not the bare inflater context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Throws IllegalStateException if a wrapper already exists but belongs to a different
        // activity. Without this check the fragment would keep a context from its old host.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Checks that the component is present and that this is a DefaultAppsFragment.
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            DefaultAppsFragment fragment = (DefaultAppsFragment) this;
            fragmentComponent.getClass();
        }
    }
}
