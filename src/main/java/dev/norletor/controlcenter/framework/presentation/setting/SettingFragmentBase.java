package dev.norletor.controlcenter.framework.presentation.setting;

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

/**
 * Base for the settings fragment. It supplies a wrapped context and inflater, and builds its
 * FragmentComponentManager lazily on first use.
 */
public abstract class SettingFragmentBase<Binding extends ViewBinding> extends BaseFragment<Binding>
        implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isContextWrapped;
    public FragmentContextWrapper injectedContext;
    /**
     * Must stay volatile for the double-checked lock in generatedComponent(). Without it, another thread could see
     * a partly built instance.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the manager is created at most once, even if generatedComponent() is called from
        // several threads.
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
        // Returns null only while there is no base context and no wrapper has been marked. Once
        // isContextWrapped is true, the wrapper is returned even with no base context.
        if (super.getContext() == null && !isContextWrapped) {
            return null;
        }
        ensureContextInitialized();
        return injectedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Runs its body only once per instance. Later calls keep the first wrapper even if
     * super.getContext() changes.
     */
    public final void ensureContextInitialized() {
        if (injectedContext == null) {
            Context context = super.getContext();
            injectedContext = new FragmentContextWrapper(context, this);
            isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        // The flag makes this block run once, although both onAttach overloads may call it.
        if (!injected) {
            injected = true;
            // The component has no members to inject; the casts only check the types.
            SettingFragmentComponent component = (SettingFragmentComponent) generatedComponent();
            SettingFragment fragment = (SettingFragment) this;
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutinflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapped context, so views inflated here are not tied to the plain
        // context.
        return layoutinflater.cloneInContext(new FragmentContextWrapper(layoutinflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper currentContext = injectedContext;
        // Checked before ensureContextInitialized, so an existing wrapper is compared with the new
        // activity. Reattaching to a different activity fails here.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!injected) {
            injected = true;
            // The component has no members to inject; the casts only check the types.
            SettingFragmentComponent component = (SettingFragmentComponent) generatedComponent();
            SettingFragment fragment = (SettingFragment) this;
        }
    }

}
