/*
 * Navigation directions from the home screen to the default apps screen, carrying one boolean
 * argument, isSetting. The constructor seeds it with false and getArguments copies it into a
 * Bundle. equals and hashCode both depend on it, and hashCode also mixes in the action id printed
 * by toString.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class HomeToDefaultAppsAction implements NavDirections {
    /**
     * Keyed by argument name. The constructor always puts isSetting, so getArguments and
     * getIsSetting find it unless the public map is changed.
     */
    public final HashMap arguments;

    public HomeToDefaultAppsAction() {
        this.arguments = new HashMap();
        this.arguments.put("isSetting", Boolean.FALSE);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("isSetting")) {
            Boolean isSetting = (Boolean) this.arguments.get("isSetting");
            // putBoolean takes a primitive, so the stored Boolean is unboxed here.
            result.putBoolean("isSetting", isSetting);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_defaultAppsFragment;
    }

    public boolean getIsSetting() {
        return (Boolean) this.arguments.get("isSetting");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            HomeToDefaultAppsAction that = (HomeToDefaultAppsAction) object;
            // Both sides must agree on whether the key is present before their values are
            // compared.
            if (this.arguments.containsKey("isSetting") != that.arguments.containsKey("isSetting")) {
                return false;
            }
            return getIsSetting() == that.getIsSetting();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With isSetting false: 31*1+0 = 31, then 31*31 + 2131361868 = 2131362829. True gives
        // 31*32 + 2131361868 = 2131362860.
        result = 31 * result + (getIsSetting() ? 1 : 0);
        result = 31 * result + 2131361868;
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomeFragmentToDefaultAppsFragment(actionId=2131361868){" +
                "isSetting=" + getIsSetting() + "}";
    }
}
