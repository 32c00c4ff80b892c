/*
 * Application class that owns a component manager built from an AppComponentFactory, and
 * generatedComponent delegates to it. onCreate goes through inject, which creates the application
 * component once under the initialized flag and then runs the framework's onCreate, after which
 * compat vector resources are enabled.
 */
package dev.norletor.controlcenter;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.wiring.FragmentComponentManager;

import component.AppComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import factory.AppComponentFactory;

public final class MyApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean initialized = false;

    public final FragmentComponentManager component = new FragmentComponentManager(new AppComponentFactory(this));

    @Override
    public final Object generatedComponent() {
        return this.component.generatedComponent();
    }

    public final void inject() {
        // Repeated calls skip component creation but still reach super.onCreate.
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
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
