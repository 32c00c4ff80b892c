package graph;

import app.di.wiring.ControlPanelModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity. It hands out the Hilt view-model factory inputs for the
 * activity's view models.
 */
public final class ActivityComponent implements ControlPanelModel, DefaultViewModelFactories.ActivityEntryPoint,
        GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public ActivityComponent(SingletonComponent singletonComponent, ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return ViewModelCImpl.factoryFactory(singletonComponent);
    }
}
