package dev.norletor.controlcenter.framework.presentation.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dev.norletor.controlcenter.framework.presentation.common.BaseFragment;

import app.di.wiring.g_2;
import app.di.wiring.i_2;

/**
 * Holds one context wrapper and one lazily built component holder per instance, and fetches the
 * entry point at most once.
 */
public abstract class HiltSplashFragment<Binding extends r1.a> extends BaseFragment<Binding> implements ab.b_2 {

    public i_2 contextWrapper;
    public boolean      contextInjected;
    public volatile g_2 componentManager;
    public final Object componentLock   = new Object();
    public       boolean              injected = false;

    /**
     * Builds the wrapper only on the first call; later calls keep it even if the base context
     * changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper  = new i_2(super.getContext(), this);
            contextInjected = s6.a.i(super.getContext());
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Before attach, and with contextInjected false, callers get null rather than a wrapper
        // around a missing context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return v6.b_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked locking: the volatile field lets the outer check skip the lock once set,
        // and the inner check stops two threads building two holders.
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
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        i_2 wrapper = contextWrapper;
        // The condition is true on the first attach, when no wrapper exists yet.
        l7.b_2.f(wrapper == null
                        || g_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // One-time injection through the generated entry point
        if (!injected) {
            injected = true;
            SplashFragmentEntryPoint cls = (SplashFragmentEntryPoint) a();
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
            SplashFragmentEntryPoint cls = (SplashFragmentEntryPoint) a();
            SplashFragment fragment = (SplashFragment) this;
            cls.getClass();
        }
    }
}
