/*
 * Navigation action from the splash screen to the permission screen that carries only the splash
 * flag. The constructor sets the flag, getArguments copies it into the Bundle for the destination,
 * and equals and hashCode use the flag plus the fixed action id.
 */
package dev.norletor.controlcenter.framework.presentation.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class SplashToPermissionDirections implements NavDirections {
    /**
     * Holds only "IS_SPLASH", stored as a Boolean and unboxed by getISSPLASH, so it must never be
     * null.
     */
    public final HashMap args = new HashMap();

    public SplashToPermissionDirections() {
        this.args.put("IS_SPLASH", true);
    }

    @NonNull
    public final Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // An entry removed from args is left out, which gives an empty Bundle.
        if (this.args.containsKey("IS_SPLASH")) {
            boolean ISSPLASH = (Boolean) this.args.get("IS_SPLASH");
            __outArgs.putBoolean("IS_SPLASH", ISSPLASH);
        }

        return __outArgs;
    }

    @IdRes
    public final int getActionId() {
        return R.id.action_splashFragment_to_permissionFragment;
    }

    public final boolean getISSPLASH() {
        return (Boolean) this.args.get("IS_SPLASH");
    }

    @SuppressLint({"RestrictedApi"})
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            SplashToPermissionDirections that = (SplashToPermissionDirections) object;
            // Comparing presence before value means a map that lacks the key only equals another
            // map that lacks it.
            if (this.args.containsKey("IS_SPLASH") != that.args.containsKey("IS_SPLASH")) {
                return false;
            } else {
                return this.getISSPLASH() == that.getISSPLASH();
            }
        } else {
            return false;
        }
    }

    @SuppressLint({"RestrictedApi"})
    public final int hashCode() {
        int result = 1;
        // When the flag is true, result becomes 32 and then 32*31 = 992, to which the action id is
        // added.
        result = 31 * result + (this.getISSPLASH() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    public final String toString() {
        return "ActionSplashFragmentToPermissionFragment(actionId=" + this.getActionId() + "){ISSPLASH=" + this.getISSPLASH() + "}";
    }
}
