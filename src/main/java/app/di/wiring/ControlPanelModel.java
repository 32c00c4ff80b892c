package app.di.wiring;

/**
 * Entry point to the activity component, from which FragmentComponentManager builds fragment components.
 */
public interface ControlPanelModel {
}
