package factory;

import android.app.Application;

/**
 * Holds the application for FragmentComponentManager, which builds the singleton component from it
 * on first request.
 */
public final class AppComponentFactory {
    public final Application application;

    public AppComponentFactory(Application application) {
        this.application = application;
    }
}
