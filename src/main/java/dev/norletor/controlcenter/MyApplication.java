package dev.norletor.controlcenter;

import holder.ComponentHolder;

import android.app.Application;

import androidx.appcompat.app.s_2;

import app.di.wiring.FragmentComponentManager;

import component.AppComponent;

import factory.AppComponentFactory;

public final class MyApplication extends Application implements ComponentHolder {
    /**
     * Guards inject so the component is created only once per process.
     */
    public boolean initialized = false;

    public final FragmentComponentManager component = new FragmentComponentManager(new AppComponentFactory(this));

    @Override
    public final Object getComponent() {
        return this.component.generatedComponent();
    }

    /**
     * super.onCreate() runs on every call, not only the first.
     */
    public final void inject() {
        if (!this.initialized) {
            this.initialized = true;
            // Creates the application component on first start
            ((AppComponent) this.component.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        inject();
        // Runs after the component exists and super.onCreate() has returned.
        s_2.o();
    }
}
