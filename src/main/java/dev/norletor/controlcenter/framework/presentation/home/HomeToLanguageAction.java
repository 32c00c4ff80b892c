/*
 * Navigation directions from the home screen to the language screen, with one boolean argument
 * under the key IS_SPLASH. It starts as false and getArguments copies it into a Bundle. equals and
 * hashCode compare it alongside the action id shown in toString.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class HomeToLanguageAction implements NavDirections {
    /**
     * Maps argument names to values. The constructor seeds IS_SPLASH, so the getters and
     * getArguments find it unless outside code changes this public map.
     */
    public final HashMap arguments;

    public HomeToLanguageAction() {
        this.arguments = new HashMap();
        this.arguments.put("IS_SPLASH", Boolean.FALSE);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("IS_SPLASH")) {
            Boolean IS_SPLASH = (Boolean) this.arguments.get("IS_SPLASH");
            // The Boolean is unboxed to fit putBoolean's primitive parameter.
            result.putBoolean("IS_SPLASH", IS_SPLASH);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_languageFragment;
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
            HomeToLanguageAction that = (HomeToLanguageAction) object;
            // Key presence is compared first, and the values only when both sides agree on it.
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
        // Worked number: with IS_SPLASH false, 31*31 + 2131361870 = 2131362831. With true, 31*32 +
        // 2131361870 = 2131362862.
        result = 31 * result + (getIsSplash() ? 1 : 0);
        result = 31 * result + 2131361870;
        return result;
    }

    @Override
    public String toString() {
        // The printed label drops the underscore of the bundle key, so log text reads ISSPLASH,
        // not IS_SPLASH.
        return "ActionHomeFragmentToLanguageFragment(actionId=2131361870){" +
                "ISSPLASH=" + getIsSplash() + "}";
    }
}
