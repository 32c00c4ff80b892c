/*
 * Navigation action that carries one boolean argument, isSetting, which the constructor always
 * sets to true. The argument map feeds getArguments, which copies it into a Bundle for navigation.
 * The same map drives equals, hashCode and toString, so two instances are equal whenever they hold
 * the same flag.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class ActionAnswerToDefaultAppsFragment
        implements NavDirections {

    /**
     * Raw map from argument name to boxed value. It uses the same "isSetting" key that
     * getArguments writes into the Bundle.
     */
    public final HashMap arguments = new HashMap();

    public ActionAnswerToDefaultAppsFragment() {
        arguments.put("isSetting", Boolean.valueOf(true));
    }


    @Override
    public int getActionId() {
        return R.id.action_answerUserManualFragment_to_defaultAppsFragment;
    }


    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied, so an absent flag gives an empty Bundle instead
        // of a default value.
        if (arguments.containsKey("isSetting")) {
            boolean flag = ((Boolean) arguments.get("isSetting")).booleanValue();
            bundle.putBoolean("isSetting", flag);
        }
        return bundle;
    }



    public boolean getIsSetting() {
        return ((Boolean) arguments.get("isSetting")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ActionAnswerToDefaultAppsFragment other = (ActionAnswerToDefaultAppsFragment) obj;
        if (arguments.containsKey("isSetting") != other.arguments.containsKey("isSetting"))
            return false;
        return getIsSetting() == other.getIsSetting();
    }

    @Override
    public int hashCode() {
        int i = 1;
        int j = 31 * i;
        int k = getIsSetting() ? 1 : 0;
        // With isSetting true: i = 1, j = 31 and k = 1, so the hash is (31 + 1) * 31 = 992 plus
        // the fixed constant.
        i = ((j + k) * 31 + 2131361851);
        return i;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ActionAnswerUserManualFragmentToDefaultAppsFragment(actionId=2131361851){isSetting=").append(getIsSetting()).append("}").toString();
    }
}
