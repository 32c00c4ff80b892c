/*
 * Navigation arguments for the permission screen, holding one required boolean under the key
 * IS_SPLASH. fromBundle copies the flag from a Bundle into the arguments map, and the accessors
 * read it back. toString labels the output PermissionFragmentArgs.
 */
package dev.norletor.controlcenter.framework.presentation.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PermissionFragmentArgs
  implements NavArgs
{
  /**
   * Only fromBundle fills this map, so an instance made any other way has no IS_SPLASH entry and
   * isSplash cannot unbox a value.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  public static PermissionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PermissionFragmentArgs args = new PermissionFragmentArgs();
    bundle.setClassLoader(PermissionFragmentArgs.class.getClassLoader());
    // With no default for the key, a Bundle without IS_SPLASH ends in IllegalArgumentException.
    if(bundle.containsKey("IS_SPLASH")) {
      boolean isSplash = bundle.getBoolean("IS_SPLASH");
      args.arguments.put("IS_SPLASH", Boolean.valueOf(isSplash));
      return args;
    } else{
      throw new IllegalArgumentException("Required argument \"IS_SPLASH\" is missing and does not have an android:defaultValue");
    }
  }

  public boolean equals(Object obj) {
    if(this != obj) {
      if(obj == null || getClass() != obj.getClass())
        return false;
      PermissionFragmentArgs other = (PermissionFragmentArgs)obj;
      // Equality needs both key presence and flag value to match.
      if(arguments.containsKey("IS_SPLASH") != other.arguments.containsKey("IS_SPLASH") || isSplash() != other.isSplash())
        return false;
    }
    return true;
  }

  public int hashCode() {
    // Worked values: false gives a hash of 31, and true gives 32.
    int base = 31;
    int splash;
    if(isSplash())
      splash = 1;
    else
      splash = 0;
    return splash + base;
  }

  public boolean isSplash() {
    return ((Boolean)arguments.get("IS_SPLASH")).booleanValue();
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PermissionFragmentArgs{ISSPLASH=");
    builder.append(isSplash());
    builder.append("}");
    return builder.toString();
  }
}
