/*
 * Gives Hilt's view-model factory the KEYS set and a Builder. For each view model it creates, Hilt
 * sets a SavedStateHandle on the Builder, builds a ViewModelCImpl and looks up the class name in
 * getHiltViewModelMap. The map's providers call back into SingletonComponent, so the map's keys
 * must match KEYS name for name.
 */
package graph;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel;
import dev.norletor.controlcenter.framework.presentation.action.ImageControlViewModel;
import dev.norletor.controlcenter.framework.presentation.common.CommonViewModel;
import dev.norletor.controlcenter.framework.presentation.common.NavViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The component of one view model (Hilt's ViewModelComponent): HiltViewModelFactory builds one per
 * view model it creates and takes the view model's provider from getHiltViewModelMap.
 */
public final class ViewModelCImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The view models built through this component, by class name.
     */
    public static final Set<String> KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            AppControlViewModel.class.getName(), NavViewModel.class.getName(),
            ImageControlViewModel.class.getName(), CommonViewModel.class.getName())));

    public final SingletonComponent singletonComponent;
    /**
     * The handle of the one view model this component serves; only CommonViewModel uses it.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelCImpl(SingletonComponent singletonComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
    }

    public static DefaultViewModelFactories.InternalFactoryFactory factoryFactory(SingletonComponent singletonComponent) {
        // One Builder serves every view model created through this factory, and its handle is set
        // again before each build.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(KEYS, new Builder(singletonComponent));
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map on each call. The providers are lazy, so a view model is built only when Hilt
        // calls get() on its provider.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(AppControlViewModel.class.getName(), singletonComponent::appControlViewModel);
        // NavViewModel has no dependencies and is built directly.
        map.put(NavViewModel.class.getName(), NavViewModel::new);
        map.put(ImageControlViewModel.class.getName(), singletonComponent::imageControlViewModel);
        // The lambda reads this component's handle, so the view model gets the handle Hilt
        // supplied for it.
        map.put(CommonViewModel.class.getName(), () -> singletonComponent.commonViewModel(savedStateHandle));
        return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection.
        return Collections.emptyMap();
    }

    /**
     * Builds a ViewModelCImpl for each view model HiltViewModelFactory creates.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        private final SingletonComponent singletonComponent;
        /**
         * Not final: it is null until savedStateHandle() is called, and build() passes on whatever
         * value it holds.
         */
        private SavedStateHandle savedStateHandle;

        public Builder(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // The lifecycle is dropped; nothing in these view models receives it.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build makes a new component that holds the singleton component and the current
            // handle.
            return new ViewModelCImpl(singletonComponent, savedStateHandle);
        }
    }
}
