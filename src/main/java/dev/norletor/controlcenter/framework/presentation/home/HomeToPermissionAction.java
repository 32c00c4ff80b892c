/*
 * Navigation directions from the home screen to the permission screen, holding a single IS_SPLASH
 * boolean that starts as false. getArguments turns the map into a Bundle. equals, hashCode and
 * toString all read that flag, and hashCode and toString also use the same action id constant.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class HomeToPermissionAction implements NavDirections {
    /**
     * Argument store keyed by name. IS_SPLASH is put in the constructor, so reads find it unless
     * this public map is altered.
     */
    public final HashMap arguments;

    public HomeToPermissionAction() {
        this.arguments = new HashMap();
        this.arguments.put("IS_SPLASH", Boolean.FALSE);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("IS_SPLASH")) {
            Boolean IS_SPLASH = (Boolean) this.arguments.get("IS_SPLASH");
            // Unboxes the stored Boolean, since putBoolean takes a primitive.
            result.putBoolean("IS_SPLASH", IS_SPLASH);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_permissionFragment;
    }

    public boolean getIsSplash() {
        return (Boolean) this.arguments.get("IS_SPLASH");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            HomeToPermissionAction that = (HomeToPermissionAction) object;
            // Unequal as soon as only one side holds the key; otherwise the decision rests on the
            // two flag values.
            if (this.arguments.containsKey("IS_SPLASH") != that.arguments.containsKey("IS_SPLASH")) {
                return false;
            }
            return getIsSplash() == that.getIsSplash();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For IS_SPLASH false this gives 31*31 + 2131361871 = 2131362832. For true, 31*32 +
        // 2131361871 = 2131362863.
        result = 31 * result + (getIsSplash() ? 1 : 0);
        result = 31 * result + 2131361871;
        return result;
    }

    @Override
    public String toString() {
        // As in the language directions, the label is ISSPLASH, without the key's underscore.
        return "ActionHomeFragmentToPermissionFragment(actionId=2131361871){" +
                "ISSPLASH=" + getIsSplash() + "}";
    }
}
