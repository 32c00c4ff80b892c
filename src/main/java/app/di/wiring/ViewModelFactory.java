/*
 * Builds the ComponentViewModel that carries an activity's retained component. It finds the
 * application from the stored context, takes its singleton component through an entry point, and
 * wraps a new ViewModelComponentImpl over it.
 */
package app.di.wiring;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.util4.GuardUtils;

import dagger.hilt.EntryPoints;

import graph.SingletonComponent;
import graph.ViewModelComponentImpl;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public ViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Context context = this.context;
        GuardUtils.requireNonNullParam(context, "context");
        SingletonComponent singletonComponent = ((SingletonComponent) EntryPoints.get(
                GuardUtils.findApplication(context.getApplicationContext()),
                ApplicationEntryPoint.class
        )).singletonComponent;
        ViewModelComponentImpl viewModelComponent = new ViewModelComponentImpl(singletonComponent);
        return new ComponentViewModel(viewModelComponent);
    }
}
