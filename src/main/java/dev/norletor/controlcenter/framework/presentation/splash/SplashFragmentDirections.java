/*
 * Three navigation actions leave the splash screen. Only the add-default-app action takes an
 * argument, the app id. Each call returns a new directions object.
 */
package dev.norletor.controlcenter.framework.presentation.splash;

import androidx.annotation.NonNull;

/**
 * Navigation actions from the splash screen, built on the per-action classes.
 */
public final class SplashFragmentDirections {
    /**
     * Only static factories here, so there are no instances.
     */
    private SplashFragmentDirections() {
    }

    @NonNull
    public static SplashToAddDefaultAppDirections actionSplashToAddDefaultApp(int idApp) {
        return new SplashToAddDefaultAppDirections(idApp);
    }

    @NonNull
    public static SplashToPermissionDirections actionSplashToPermission() {
        return new SplashToPermissionDirections();
    }

    @NonNull
    public static SplashToLanguageDirections actionSplashToLanguage() {
        return new SplashToLanguageDirections();
    }
}
