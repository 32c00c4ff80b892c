/*
 * Hilt-style base class for the permission fragment. It lazily creates a FragmentComponentManager
 * and wraps the host context in a FragmentContextWrapper, which getContext, the inflater and the
 * view-model factory then use. Both onAttach overloads call inject to create the wrapper once. On
 * the first attach only, they also cast the generated component and this to the permission types.
 * The activity overload also rejects reattachment to a different activity.
 */
package dev.norletor.controlcenter.framework.presentation.permission;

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

public abstract class PermissionFragmentBase<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object>{

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean fragmentInjected = false;
    public FragmentContextWrapper contextWrapper;

    @Override
    public Object generatedComponent() {
        // This is double-checked locking. componentManager is volatile and is checked again under
        // componentLock, so concurrent first calls build just one manager.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Context getContext() {
        // Returns null only when there is no host context and contextInjected is unset. Otherwise
        // inject runs, and the wrapper is returned in place of the raw context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        inject();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // contextInjected records whether FragmentGetContextFix is disabled for this context.
            // When it is disabled, getContext keeps returning the wrapper even after the host
            // context becomes null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // fragmentInjected limits the cast block to the first attach, so later onAttach calls skip
        // it.
        if (!fragmentInjected) {
            fragmentInjected = true;
            // The casts check the component and fragment types.
            PermissionFragmentComponent fragmentComponent = (PermissionFragmentComponent) generatedComponent();
            PermissionFragment fragment = (PermissionFragment) this;
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so views this fragment inflates see the
        // component-aware context rather than the plain one.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists whose activity differs from the activity now
        // attaching, that is, when the same instance is reattached elsewhere.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!fragmentInjected) {
            fragmentInjected = true;
            PermissionFragmentComponent fragmentComponent = (PermissionFragmentComponent) generatedComponent();
            PermissionFragment fragment = (PermissionFragment) this;
        }
    }
}
