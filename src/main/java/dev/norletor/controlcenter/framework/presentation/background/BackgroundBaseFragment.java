/*
 * Base for background-screen fragments that get their dependency component and context through a
 * FragmentComponentManager and a FragmentContextWrapper. The component manager is created lazily
 * on first use. The wrapped context is created on attach, then returned by getContext and used for
 * cloned layout inflaters. A one-time entry-point cast runs on the first attach. Both onAttach
 * overloads share ensureComponentContext and the injected flag, so whichever the framework calls
 * first does the setup.
 */
package dev.norletor.controlcenter.framework.presentation.background;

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

public abstract class BackgroundBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean componentContextChecked;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock mean only one
        // FragmentComponentManager is created even if several threads ask at once.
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
        // Before attach the base context is null, so this returns null; once
        // componentContextChecked is true it falls through and keeps returning the wrapper.
        if (super.getContext() == null && !componentContextChecked) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so view models are created through the Hilt
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built once; later calls keep the first wrapper, so the base context seen at first attach
        // is the one every later getContext returns.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            componentContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // injected makes the entry-point cast run only on the first attach; the cast throws
        // ClassCastException if the component does not implement BackgroundEntryPoint.
        if (!injected) {
            injected = true;
            ((BackgroundEntryPoint) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper means views inflated by this fragment see the component context
        // instead of the plain activity context.
        return fragmentLayoutInflater.cloneInContext(new FragmentContextWrapper(fragmentLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Rejects a second attach to a different activity; a first attach passes because
        // componentContext is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((BackgroundEntryPoint) generatedComponent()).getClass();
        }
    }
}
