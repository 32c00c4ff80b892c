/*
 * One object implements the entry-point interface of each screen listed below, so any fragment
 * that asks for its own entry point gets this component. It holds the singleton component and a
 * view-model component. Its single method, getHiltInternalFactoryFactory, passes the singleton
 * component to ViewModelCImpl.factoryFactory, so fragment-scoped view models come from the same
 * class-name map as activity-scoped ones.
 */
package graph;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import dev.norletor.controlcenter.framework.presentation.background.BackgroundEntryPoint;
import dev.norletor.controlcenter.framework.presentation.controlinapp.InAppComponent;
import dev.norletor.controlcenter.framework.presentation.defaultapps.add.AddDefaultAppFragmentInjector;
import dev.norletor.controlcenter.framework.presentation.edgetrigger.EdgeTriggerListener;
import dev.norletor.controlcenter.framework.presentation.home.HomeComponentEntryPoint;
import dev.norletor.controlcenter.framework.presentation.permission.PermissionFragmentComponent;
import dev.norletor.controlcenter.framework.presentation.setting.SettingFragmentComponent;
import dev.norletor.controlcenter.framework.presentation.splash.SplashFragmentEntryPoint;

/**
 * The component of one fragment. It is every screen's entry point (the Hilt base fragments cast it
 * to theirs on attach) and hands out the view-model factory inputs for fragment-scoped view models.
 */
public final class FragmentComponent implements SplashFragmentEntryPoint, HomeComponentEntryPoint,
        PermissionFragmentComponent, SettingFragmentComponent, BackgroundEntryPoint,
        dev.norletor.controlcenter.framework.presentation.defaultapps.FragmentComponent,
        AddDefaultAppFragmentInjector, EdgeTriggerListener, InAppComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Every screen dependency handed out through the entry points comes from this shared
     * singleton, so fragments never get their own database or caches.
     */
    public final SingletonComponent singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public FragmentComponent(SingletonComponent singletonComponent, ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory factory, with a fresh Builder, on each call; the singleton-backed
        // objects behind it are still shared.
        return ViewModelCImpl.factoryFactory(singletonComponent);
    }
}
