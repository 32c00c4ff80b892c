/*
 * Keeps an activity's retained component inside a ViewModel so it outlives configuration changes;
 * when the ViewModel is cleared, the component's cleaner dispatches onCleared.
 */
package app.di.wiring;

import androidx.lifecycle.ViewModel;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ActivityRetainedComponent;

import graph.ViewModelComponentImpl;

public final class ComponentViewModel extends ViewModel {
    public final ActivityRetainedComponent viewModelComponent;

    public ComponentViewModel(ViewModelComponentImpl component) {
        viewModelComponent = component;
    }

    @Override
    public final void onCleared() {
        ActivityRetainedComponent component = viewModelComponent;
        ((ViewModelComponentImpl) EntryPoints.get(component, ViewModelEntryPoint.class)).cleanerProvider.get().dispatchOnCleared();
    }
}
