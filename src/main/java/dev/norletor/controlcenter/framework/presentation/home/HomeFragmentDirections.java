/*
 * Builds the navigation directions out of the home screen. Destinations without arguments get an
 * ActionOnlyNavDirections over the generated action id. The default-apps and language actions
 * return their own classes instead. Every call creates a new object, so state held by one returned
 * action never carries over to the next navigation.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

/**
 * Navigation actions from the home screen. Actions with arguments use their per-action classes.
 */
public final class HomeFragmentDirections {
    /**
     * Only static factories here, so there are no instances.
     */
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeFragmentToControlInAppFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_controlInAppFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToBackgroundFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_backgroundFragment);
    }

    /**
     * Returns HomeToDefaultAppsAction rather than plain NavDirections, so callers receive the
     * typed class.
     */
    @NonNull
    public static HomeToDefaultAppsAction actionHomeFragmentToDefaultAppsAction() {
        return new HomeToDefaultAppsAction();
    }

    /**
     * Returns HomeToLanguageAction rather than plain NavDirections, so callers receive the typed
     * class.
     */
    @NonNull
    public static HomeToLanguageAction actionHomeFragmentToLanguageAction() {
        return new HomeToLanguageAction();
    }

    @NonNull
    public static NavDirections actionHomeFragmentToEdgeTriggerFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_edgeTriggerFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToSettingFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment);
    }
}
