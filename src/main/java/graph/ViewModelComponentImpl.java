package graph;

import app.di.wiring.AppControlCacheImpl;
import app.di.wiring.ViewModelEntryPoint;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

/**
 * The activity-retained component: one per activity, kept across configuration changes in a
 * ComponentViewModel. Its lifecycle is cleared together with that view model.
 */
public final class ViewModelComponentImpl implements ActivityRetainedComponent, ViewModelEntryPoint,
        AppControlCacheImpl, GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponentImpl viewModelComponent = this;
    private final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();
    public final Provider<RetainedLifecycleImpl> cleanerProvider = () -> retainedLifecycle;

    public ViewModelComponentImpl(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
