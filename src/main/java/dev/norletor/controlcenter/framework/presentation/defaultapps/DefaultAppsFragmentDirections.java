/*
 * Holds the only navigation action out of the default-apps list; the action carries the app id
 * that the add-default-app screen receives.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps;

import androidx.annotation.NonNull;

/**
 * Navigation actions from the default-apps list.
 */
public final class DefaultAppsFragmentDirections {
    /**
     * Only static factories here, so there are no instances.
     */
    private DefaultAppsFragmentDirections() {
    }

    @NonNull
    public static ActionDefaultAppsFragmentToAddDefaultAppFragment actionDefaultAppsFragmentToAddDefaultAppFragment(int idApp) {
        return new ActionDefaultAppsFragmentToAddDefaultAppFragment(idApp);
    }
}
