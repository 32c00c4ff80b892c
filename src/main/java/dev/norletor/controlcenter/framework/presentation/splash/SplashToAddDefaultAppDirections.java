/*
 * Navigation action from the splash screen to the add-default-app screen that carries an app id
 * and a splash flag. The constructor fills the args map, and getArguments copies it into a Bundle
 * under the same keys. equals, hashCode and toString read the values back through the typed
 * getters.
 */
package dev.norletor.controlcenter.framework.presentation.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class SplashToAddDefaultAppDirections implements NavDirections {
    /**
     * The keys are "ID_APP" (an Integer) and "IS_SPLASH" (a Boolean). The getters unbox these
     * values, so both keys must hold non-null values of those types.
     */
    public final HashMap args = new HashMap();

    public SplashToAddDefaultAppDirections(int IDAPP) {
        this.args.put("ID_APP", IDAPP);
        // Always true when the object is built through this constructor, so the destination can
        // tell it was opened from the splash screen.
        this.args.put("IS_SPLASH", true);
    }

    @NonNull
    public final Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // Each key is copied only when present, so removing an entry from args leaves it out of
        // the Bundle.
        if (this.args.containsKey("ID_APP")) {
            int IDAPP = (Integer) this.args.get("ID_APP");
            __outArgs.putInt("ID_APP", IDAPP);
        }

        if (this.args.containsKey("IS_SPLASH")) {
            boolean ISSPLASH = (Boolean) this.args.get("IS_SPLASH");
            __outArgs.putBoolean("IS_SPLASH", ISSPLASH);
        }

        return __outArgs;
    }

    @IdRes
    public final int getActionId() {
        return R.id.action_splashFragment_to_addDefaultAppFragment;
    }

    public final int getIDAPP() {
        return (Integer) this.args.get("ID_APP");
    }

    public final boolean getISSPLASH() {
        return (Boolean) this.args.get("IS_SPLASH");
    }

    @SuppressLint({"RestrictedApi"})
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            SplashToAddDefaultAppDirections that = (SplashToAddDefaultAppDirections) object;
            // The presence of each key is compared before its value, so an instance missing a key
            // never equals one that has it.
            if (this.args.containsKey("ID_APP") != that.args.containsKey("ID_APP")) {
                return false;
            } else if (this.getIDAPP() != that.getIDAPP()) {
                return false;
            } else if (this.args.containsKey("IS_SPLASH") != that.args.containsKey("IS_SPLASH")) {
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
        // With ID_APP 3 and IS_SPLASH true: 1*31+3 = 34, then 34*31+1 = 1055, then 1055*31 =
        // 32705, plus the action id.
        result = 31 * result + this.getIDAPP();
        result = 31 * result + (this.getISSPLASH() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    public final String toString() {
        return "ActionSplashFragmentToAddDefaultAppFragment(actionId=" + this.getActionId() + "){IDAPP=" + this.getIDAPP() + ", ISSPLASH=" + this.getISSPLASH() + "}";
    }
}
