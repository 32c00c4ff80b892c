package dev.norletor.controlcenter.framework.presentation.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w1_2;

import dev.norletor.controlcenter.framework.presentation.common.BaseFragment;

import app.di.wiring.g_2;
import app.di.wiring.i_2;

/**
 * Base for the settings fragment. It supplies a wrapped context and inflater, and builds g_2
 * lazily on first use.
 */
public abstract class SettingFragmentBase<Binding extends r1.a> extends BaseFragment<Binding>
        implements ab.b_2 {

    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isContextWrapped;
    public i_2 injectedContext;
    /**
     * Must stay volatile for the double-checked lock in a(). Without it, another thread could see
     * a partly built instance.
     */
    public volatile g_2 componentManager;

    @Override
    public final Object a() {
        // Double-checked locking: the manager is created at most once, even if a() is called from
        // several threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.a();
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
    public final w1_2 getDefaultViewModelProviderFactory() {
        return v6.b_2.l(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Runs its body only once per instance. Later calls keep the first wrapper even if
     * super.getContext() changes.
     */
    public final void ensureContextInitialized() {
        if (injectedContext == null) {
            Context context = super.getContext();
            injectedContext = new i_2(context, this);
            isContextWrapped = s6.a.i(super.getContext());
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
            SettingFragmentComponent component = (SettingFragmentComponent) a();
            SettingFragment fragment = (SettingFragment) this;
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutinflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapped context, so views inflated here are not tied to the plain
        // context.
        return layoutinflater.cloneInContext(new i_2(layoutinflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 currentContext = injectedContext;
        // Checked before ensureContextInitialized, so an existing wrapper is compared with the new
        // activity. Reattaching to a different activity fails here.
        l7.b_2.f(currentContext == null || g_2.c(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!injected) {
            injected = true;
            // The component has no members to inject; the casts only check the types.
            SettingFragmentComponent component = (SettingFragmentComponent) a();
            SettingFragment fragment = (SettingFragment) this;
        }
    }

}
