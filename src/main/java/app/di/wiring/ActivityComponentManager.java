/*
 * Lazily builds and caches the activity-level component for one Activity. The first
 * generatedComponent() call creates it under a lock, and later calls return the cached instance.
 * To create it, the class reads the retained component through a FragmentComponentManager built
 * over the same activity. It then takes the singleton and view-model parts from that component and
 * combines them into the ActivityComponent.
 */
package app.di.wiring;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import builder.ActivityComponentBuilder;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

import graph.ActivityComponent;
import graph.SingletonComponent;
import graph.ViewModelComponentImpl;

public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final FragmentComponentManager componentManager;
    /**
     * Volatile so that a thread seeing a non-null value also sees the fully built component;
     * generatedComponent() reads it once outside the lock and once inside.
     */
    public volatile ActivityComponent component;
    public final Activity activity;
    public final Object lock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast means the activity must be a ComponentActivity, or construction throws
        // ClassCastException.
        this.componentManager = new FragmentComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: concurrent first callers block on lock, and only the first one
        // through creates the component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public ActivityComponent createComponent() {
        Activity activity = this.activity;
        // The application must itself be a component manager. Otherwise the else branch throws an
        // IllegalStateException whose message depends on whether the application is the plain
        // Application class or a subclass.
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            // EntryPoints.get asks componentManager for its generated component, which is the
            // retained component held in the activity's ComponentViewModel.
            ViewModelComponentImpl holder = (ViewModelComponentImpl) EntryPoints.get(
                    componentManager,
                    AppControlCacheImpl.class
            );
            ActivityComponentBuilder componentBuilder = new ActivityComponentBuilder();
            SingletonComponent singletonComponent = holder.singletonComponent;
            componentBuilder.singletonComponent = singletonComponent;
            ViewModelComponentImpl viewModelComponent = holder.viewModelComponent;
            componentBuilder.viewModelComponent = viewModelComponent;
            componentBuilder.activity = activity;
            return new ActivityComponent(singletonComponent, viewModelComponent);
        } else {
            if (Application.class.equals(activity.getApplication().getClass())) {
                throw new IllegalStateException(
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. Did you "
                                + "forget to specify your Application's class name in your manifest's "
                                + "<application />'s android:name attribute?");
            } else {
                throw new IllegalStateException(
                        "Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: "
                                + activity.getApplication().getClass());
            }
        }
    }
}
