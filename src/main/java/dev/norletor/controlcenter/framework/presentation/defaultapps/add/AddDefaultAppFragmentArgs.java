/*
 * Navigation arguments for the add-default-app screen, made of an int ID_APP and a boolean
 * IS_SPLASH, both required. fromBundle copies them into the arguments map, and the getters,
 * equals, hashCode and toString all read from that map.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class AddDefaultAppFragmentArgs
        implements NavArgs
{
    /**
     * Keyed by the bundle key names, with boxed Integer and Boolean values.
     */
    public final HashMap arguments = new HashMap();

    public AddDefaultAppFragmentArgs()
    {
    }

    @NonNull
    public static AddDefaultAppFragmentArgs fromBundle(@NonNull Bundle bundle)
    {
        AddDefaultAppFragmentArgs args = new AddDefaultAppFragmentArgs();
        // Sets the loader the bundle uses if it has to unparcel its contents.
        bundle.setClassLoader(AddDefaultAppFragmentArgs.class.getClassLoader());
        // ID_APP is checked first, so a bundle missing both keys reports ID_APP.
        if (bundle.containsKey("ID_APP"))
        {
            int idApp = bundle.getInt("ID_APP");
            args.arguments.put("ID_APP", idApp);
            if (bundle.containsKey("IS_SPLASH"))
            {
                boolean isSplash = bundle.getBoolean("IS_SPLASH");
                args.arguments.put("IS_SPLASH", isSplash);
                return args;
            }
            else
            {
                throw new IllegalArgumentException("Required argument \"IS_SPLASH\" is missing and does not have an android:defaultValue");
            }
        }
        else
        {
            throw new IllegalArgumentException("Required argument \"ID_APP\" is missing and does not have an android:defaultValue");
        }
    }

    public final int getIdApp()
    {
        // Unboxes the stored Integer; an instance from the no-argument constructor has no entry,
        // and unboxing null throws NullPointerException.
        return (Integer)arguments.get("ID_APP");
    }

    public final boolean getIsSplash()
    {
        return (Boolean)arguments.get("IS_SPLASH");
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && AddDefaultAppFragmentArgs.class == o.getClass())
        {
            AddDefaultAppFragmentArgs other = (AddDefaultAppFragmentArgs)o;
            // Key presence is compared before values, so two instances match only when they hold
            // the same keys with equal values.
            if (arguments.containsKey("ID_APP") != other.arguments.containsKey("ID_APP"))
            {
                return false;
            }
            else if (getIdApp() != other.getIdApp())
            {
                return false;
            }
            else if (arguments.containsKey("IS_SPLASH") != other.arguments.containsKey("IS_SPLASH"))
            {
                return false;
            }
            else
            {
                return getIsSplash() == other.getIsSplash();
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int idApp = getIdApp();
        int isSplash = getIsSplash() ? 1 : 0;
        // Example: ID_APP 5 with IS_SPLASH true gives (31 + 5) * 31 + 1 = 1117.
        return (31 + idApp) * 31 + isSplash;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("AddDefaultAppFragmentArgs{IDAPP=");
        builder.append(getIdApp());
        builder.append(", ISSPLASH=");
        builder.append(getIsSplash());
        builder.append("}");
        return builder.toString();
    }
}
