/*
 * Base class for the splash fragment that wraps its context, layout inflater and view model
 * factory, and creates a per-fragment component on demand. Attaching creates one
 * FragmentContextWrapper, which getContext then returns, while onGetLayoutInflater hands out a
 * fresh wrapper tied to this fragment. generatedComponent builds a single FragmentComponentManager
 * under a lock the first time it is asked. The first run of either onAttach overload casts that
 * component to SplashFragmentEntryPoint, and a shared injected flag keeps this to one run. The
 * instance must be a SplashFragment, because the attach code casts this to that type.
 */
package dev.norletor.controlcenter.framework.presentation.splash;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.controlcenter.framework.presentation.common.BaseFragment;

public abstract class HiltSplashFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {

    /**
     * Created once by initContextWrapper and kept across detach. onAttach(Activity) checks that
     * any later attach comes from the same activity.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Set from Hilt's get-context-fix flag when the wrapper is created. When it is true,
     * getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean      contextInjected;
    /**
     * Declared volatile so the double-checked creation in generatedComponent makes a fully built
     * manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock   = new Object();
    public       boolean              injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper  = new FragmentContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag did not keep the
        // wrapper, for example before the first attach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory supply view models, with the base fragment's factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated for this fragment see a wrapper bound to this
        // fragment instead of the plain host context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity, which happens if one instance is attached to a second host.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // One-time injection through the generated entry point
        if (!injected) {
            injected = true;
            SplashFragmentEntryPoint cls = (SplashFragmentEntryPoint) generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
            cls.getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // One-time injection through the generated entry point
        if (!injected) {
            injected = true;
            SplashFragmentEntryPoint cls = (SplashFragmentEntryPoint) generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
            cls.getClass();
        }
    }
}
