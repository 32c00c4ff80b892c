/*
 * Reads the default-apps screen's arguments out of a navigation Bundle, where isSetting is
 * required. fromBundle copies the flag into the arguments map, or throws IllegalArgumentException
 * when the key is absent, so any instance it returns has the key set. getIsSetting, equals,
 * hashCode and toString then read from that map.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class DefaultAppsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static DefaultAppsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DefaultAppsFragmentArgs defaultAppsFragmentArgs = new DefaultAppsFragmentArgs();
        // Setting the class loader first lets the bundle unparcel its contents with this app's
        // classes.
        bundle.setClassLoader(DefaultAppsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isSetting")) {
            defaultAppsFragmentArgs.arguments.put("isSetting", Boolean.valueOf(bundle.getBoolean("isSetting")));
            return defaultAppsFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"isSetting\" is missing and does not have an android:defaultValue");
    }

    public boolean getIsSetting() {
        return ((Boolean) this.arguments.get("isSetting")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DefaultAppsFragmentArgs defaultAppsFragmentArgs = (DefaultAppsFragmentArgs) obj;
        return this.arguments.containsKey("isSetting") == defaultAppsFragmentArgs.arguments.containsKey("isSetting") && getIsSetting() == defaultAppsFragmentArgs.getIsSetting();
    }

    public int hashCode() {
        // Gives 32 when isSetting is true and 31 when it is false.
        return (getIsSetting() ? 1 : 0) + 31;
    }

    public String toString() {
        return "DefaultAppsFragmentArgs{isSetting=" + getIsSetting() + "}";
    }
}
