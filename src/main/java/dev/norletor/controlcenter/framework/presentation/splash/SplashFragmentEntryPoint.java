package dev.norletor.controlcenter.framework.presentation.splash;

/**
 * HiltSplashFragment casts the component from a() to this type.
 */
public interface SplashFragmentEntryPoint {

}
