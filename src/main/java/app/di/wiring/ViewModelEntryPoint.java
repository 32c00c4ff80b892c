package app.di.wiring;

/**
 * Entry point to the activity-retained component, whose lifecycle ComponentViewModel clears.
 */
public interface ViewModelEntryPoint {
}
