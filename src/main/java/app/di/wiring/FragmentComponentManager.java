/*
 * Lazily creates and caches one component for one of three owners, chosen by the constructor and
 * recorded in kind. For an activity, the component comes from a ComponentViewModel fetched through
 * a ViewModelProvider, so it is retained. For the application, a SingletonComponent is built
 * around an application context module. For a fragment, a FragmentComponent is built from its host
 * activity's component. Every branch of generatedComponent() uses the same double-checked lock on
 * the volatile component field.
 */
package app.di.wiring;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factory.AppComponentFactory;

import dev.norletor.controlcenter.MyApplication;

import graph.ActivityComponent;
import graph.FragmentComponent;
import graph.SingletonComponent;

import singleton.ApplicationModuleBuilder;

public final class FragmentComponentManager implements GeneratedComponentManager<Object> {
    public final Object lock;
    /**
     * Holds what the component is built from: an AppComponentFactory, a Fragment or a
     * ViewModelProvider, matching kind. The casts in generatedComponent() and createComponent()
     * depend on that pairing.
     */
    public final Object source;
    public volatile Object component;
    // 0: component kept in a retained view model, 1: application singleton, 2: fragment
    public final int kind;

    public FragmentComponentManager(AppComponentFactory appComponentFactory) {
        this.kind = 1;
        this.lock = new Object();
        this.source = appComponentFactory;
    }

    public FragmentComponentManager(Fragment fragment) {
        this.kind = 2;
        this.lock = new Object();
        this.source = fragment;
    }

    public FragmentComponentManager(ComponentActivity activity) {
        this.kind = 0;
        this.lock = new Object();
        // The factory makes the provider create a ComponentViewModel on the first request; later
        // requests against the same activity's view model store return that same instance.
        this.source = new ViewModelProvider(activity, new ViewModelFactory(activity));
    }

    @Override
    public Object generatedComponent() {
        switch (this.kind) {
            case 0: {
                if ((ActivityRetainedComponent) component == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if ((ActivityRetainedComponent) component == null) {
                            // Only the component is kept here; the view model itself stays owned
                            // by the activity's view model store.
                            component = ((ComponentViewModel) ((ViewModelProvider) source)
                                    .get(ComponentViewModel.class)).viewModelComponent;
                        }
                    }
                }
                return (ActivityRetainedComponent) component;
            }
            case 1: {
                if (component == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (component == null) {
                            AppComponentFactory factory = (AppComponentFactory) this.source;
                            // getClass() serves only to throw a NullPointerException early if the
                            // factory is null.
                            factory.getClass();
                            ApplicationModuleBuilder moduleBuilder = new ApplicationModuleBuilder();
                            ApplicationContextModule applicationModule = new ApplicationContextModule((MyApplication) factory.application);
                            moduleBuilder.applicationModule = applicationModule;
                            component = new SingletonComponent(applicationModule);
                        }
                    }
                }
                return component;
            }
            // Reached for kind 2, the fragment case; the constructors set no other value.
            default: {
                if (component == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (component == null) {
                            component = createComponent();
                        }
                    }
                }
                return component;
            }
        }
    }

    public FragmentComponent createComponent() {
        Fragment fragment = (Fragment) source;
        // A detached fragment has no host, so the component cannot be built before the fragment is
        // attached.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        Preconditions.checkState(
                fragment.getHost() instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass()
        );
        // The host's own generatedComponent() supplies the ActivityComponent, and the fragment
        // component shares that component's singleton and view-model parts.
        ActivityComponent activityComponent = (ActivityComponent) EntryPoints.get(
                fragment.getHost(),
                ControlPanelModel.class
        );
        SingletonComponent singletonComponent = activityComponent.singletonComponent;
        fragment.getClass();
        return new FragmentComponent(singletonComponent, activityComponent.viewModelComponent);
    }

    // Unwraps context wrappers until an Activity or a plain context is reached.
    public static final Context findActivity(FragmentContextWrapper context) {
        // The argument is a FragmentContextWrapper, so at least one unwrap always happens; for a
        // wrapper whose base is an Activity, that Activity is returned after one step.
        Context candidate = context;
        while (true) {
            if (candidate instanceof ContextWrapper && !(candidate instanceof Activity)) {
                candidate = ((ContextWrapper) candidate).getBaseContext();
                continue;
            }
            return candidate;
        }
    }
}
