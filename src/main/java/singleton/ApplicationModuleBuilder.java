package singleton;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Collects the application module before the singleton component is built.
 */
public final class ApplicationModuleBuilder {
    public ApplicationContextModule applicationModule;
}
