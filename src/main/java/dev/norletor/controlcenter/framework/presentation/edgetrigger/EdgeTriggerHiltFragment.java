/*
 * Base fragment that gives a subclass its own Hilt component and a context wrapped around that
 * component. generatedComponent builds the component manager lazily under a lock, and
 * ensureContextWrapper builds the wrapper once. Both onAttach overloads call the superclass first,
 * then make the wrapper, then fetch the component a single time, guarded by the injected flag.
 * getContext and onGetLayoutInflater hand out wrapped contexts. The view model factory is passed
 * through DefaultViewModelFactories.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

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

public abstract class EdgeTriggerHiltFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    /**
     * Written only inside the lock, and volatile so a thread that reads it as non-null outside the
     * lock also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps the component lookup to
     * one run.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is built. While it is true,
     * getContext keeps returning the wrapper even when the base context is null.
     */
    public boolean hiltInjected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test keeps later calls cheap, and the locked test
        // stops two threads from each building a manager.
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
        // With no base context (before attach, or after detach with the flag false), null is
        // returned rather than a wrapper around nothing.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory goes to DefaultViewModelFactories, and its return value
        // becomes the factory for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body only while no wrapper exists, so the wrapper keeps the base context from the
     * first call for the fragment's life.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass must run first so that super.getContext() is set before the wrapper is
        // built around it.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The casts check that the component and this fragment have the expected types.
            EdgeTriggerListener entryPoint = (EdgeTriggerListener) generatedComponent();
            EdgeTriggerFragment fragment = (EdgeTriggerFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new FragmentContextWrapper around the inflater, so views inflated for
        // this fragment see the component-aware context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists whose activity is not the one now attaching, as when
        // a retained instance meets a new activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            EdgeTriggerListener entryPoint = (EdgeTriggerListener) generatedComponent();
            EdgeTriggerFragment fragment = (EdgeTriggerFragment) this;
        }
    }
}
