package app.di.wiring;

import androidx.lifecycle.ViewModel;

import cleanup.ViewModelCleaner;

import com.google.android.material.internal.j_2;

import graph.ViewModelComponentImpl;

import viewmodel.ViewModelComponent;

public final class ComponentViewModel extends ViewModel {
    public final ViewModelComponent viewModelComponent;

    public ComponentViewModel(ViewModelComponentImpl component) {
        viewModelComponent = component;
    }

    /**
     * Clearing the view model also runs its component's cleaner, so objects scoped to that
     * component are released with it.
     */
    @Override
    public final void onCleared() {
        ViewModelComponent component = viewModelComponent;
        ((ViewModelCleaner) ((ViewModelComponentImpl) (ViewModelEntryPoint) j_2.k(ViewModelEntryPoint.class, component)).cleanerProvider.get()).clear();
    }
}
