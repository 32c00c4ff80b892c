package app.di.wiring;

/**
 * Entry point to the singleton component (ViewModelFactory reads it from the application).
 */
public interface ApplicationEntryPoint {
}
