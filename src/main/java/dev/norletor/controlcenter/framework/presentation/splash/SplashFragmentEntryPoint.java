package dev.norletor.controlcenter.framework.presentation.splash;

/**
 * HiltSplashFragment casts the component from generatedComponent() to this type.
 */
public interface SplashFragmentEntryPoint {

}
