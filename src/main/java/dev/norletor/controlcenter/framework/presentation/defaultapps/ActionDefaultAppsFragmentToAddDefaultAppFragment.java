/*
 * Navigation action from the default-apps list to the add-default-app screen, carrying an app id
 * and a splash flag. The constructor always fills both keys of the arguments map, with the flag
 * fixed to false, and getArguments copies each present entry into a Bundle under the same key. The
 * getters, equals, hashCode and toString all read that same map, so the keys written in the
 * constructor must match the keys read everywhere else.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class ActionDefaultAppsFragmentToAddDefaultAppFragment implements NavDirections {
    /**
     * Maps each argument name to a boxed value. The getters unbox without a null check, so if a
     * key were missing they would throw NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    public ActionDefaultAppsFragmentToAddDefaultAppFragment(int i) {
        this.arguments.put("ID_APP", Integer.valueOf(i));
        this.arguments.put("IS_SPLASH", Boolean.valueOf(false));
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ID_APP")) {
            bundle.putInt("ID_APP", ((Integer) this.arguments.get("ID_APP")).intValue());
        }
        if (this.arguments.containsKey("IS_SPLASH")) {
            bundle.putBoolean("IS_SPLASH", ((Boolean) this.arguments.get("IS_SPLASH")).booleanValue());
        }
        return bundle;
    }

    public int getIdApp() {
        return ((Integer) this.arguments.get("ID_APP")).intValue();
    }

    public boolean getIsSplash() {
        return ((Boolean) this.arguments.get("IS_SPLASH")).booleanValue();
    }

    @Override
    public int getActionId() {
        return R.id.action_defaultAppsFragment_to_addDefaultAppFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionDefaultAppsFragmentToAddDefaultAppFragment actionDefaultAppsFragmentToAddDefaultAppFragment = (ActionDefaultAppsFragmentToAddDefaultAppFragment) obj;
        return this.arguments.containsKey("ID_APP") == actionDefaultAppsFragmentToAddDefaultAppFragment.arguments.containsKey("ID_APP") && getIdApp() == actionDefaultAppsFragmentToAddDefaultAppFragment.getIdApp() && this.arguments.containsKey("IS_SPLASH") == actionDefaultAppsFragmentToAddDefaultAppFragment.arguments.containsKey("IS_SPLASH") && getIsSplash() == actionDefaultAppsFragmentToAddDefaultAppFragment.getIsSplash();
    }

    public int hashCode() {
        // Each field is folded in with multiplier 31, then the action id is added. For id 5 and no
        // splash: (5+31)*31 = 1116, plus 0 is 1116, times 31 is 34596, plus the action id.
        return ((((getIdApp() + 31) * 31) + (getIsSplash() ? 1 : 0)) * 31) + R.id.action_defaultAppsFragment_to_addDefaultAppFragment;
    }

    public String toString() {
        return "ActionDefaultAppsFragmentToAddDefaultAppFragment(actionId=" + R.id.action_defaultAppsFragment_to_addDefaultAppFragment + "){IDAPP=" + getIdApp() + ", ISSPLASH=" + getIsSplash() + "}";
    }
}
