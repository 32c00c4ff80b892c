/*
 * Base fragment for the home screen that supplies a lazily built Hilt component and a
 * component-aware context. generatedComponent creates the manager once under componentLock, and
 * ensureContextWrapper creates the context wrapper once. Each onAttach overload runs the
 * superclass, then the wrapper setup, then a single guarded component lookup. getContext,
 * onGetLayoutInflater and the view model factory then hand out objects tied to that component.
 */
package dev.norletor.controlcenter.framework.presentation.home;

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

public abstract class HomeHiltFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the reference written under componentLock is seen fully built by threads that
     * test it without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component lookup shared by both onAttach overloads.
     */
    public boolean injected = false;

    public FragmentContextWrapper componentContext;

    /**
     * Copy of the FragmentGetContextFix flag taken when the wrapper is made. If true, getContext
     * returns the wrapper even with no base context.
     */
    public boolean hiltInjected;

    /** Set by the home screen when it is set up. */
    public boolean needLogScreen;

    @Override
    public final Object generatedComponent() {
        // The outer null test skips locking once the manager exists. The inner test stops a second
        // manager when two threads race past the outer one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is false.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper is made once and never replaced, so it keeps the base context present at
        // that first call.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must come first so the base context exists when the wrapper is created.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The casts check that the component and this fragment have the expected types.
            HomeComponentEntryPoint injector = (HomeComponentEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh FragmentContextWrapper per call gives inflated views the fragment's
        // component-aware context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stops a reattach to a different activity once a wrapper exists. The check passes on the
        // first attach, when componentContext is still null.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            HomeComponentEntryPoint injector = (HomeComponentEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }
}
