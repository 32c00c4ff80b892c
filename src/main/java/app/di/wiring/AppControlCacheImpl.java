package app.di.wiring;

/**
 * Entry point to the activity-retained component, from which ActivityComponentManager builds activity components.
 */
public interface AppControlCacheImpl {
}
