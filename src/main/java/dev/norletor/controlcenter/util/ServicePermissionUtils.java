/*
 * Checks, from system secure settings and runtime permissions, whether the app has what
 * hasRequiredPermissions demands: write-settings access, a Bluetooth permission, an enabled
 * notification listener, and ServiceControl enabled as an accessibility service. The two setting
 * checks parse colon-separated component lists and return false rather than throw when a setting
 * is missing.
 */
package dev.norletor.controlcenter.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ServiceControl;

import app.util4.GuardUtils;


public abstract class ServicePermissionUtils {
    public static boolean isAccessibilityServiceEnabled(Context context) {
        // Matches the full "package/canonical class name" form of ServiceControl, compared
        // ignoring case.
        String tag = context.getPackageName() + "/"
                + ServiceControl.class.getCanonicalName();
        boolean isEnabled = false;
        int accessibilityEnabled = 0;
        try {
            // A missing setting leaves accessibilityEnabled at 0, so the lookup is skipped and the
            // result is false.
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException ignored) {
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServicesSetting != null) {
                splitter.setString(enabledServicesSetting);

                while (splitter.hasNext()) {
                    String componentNameString = splitter.next();
                    if (componentNameString.equalsIgnoreCase(tag)) {
                        isEnabled = true;
                        break;
                    }
                }
            }
        }

        return isEnabled;
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        boolean isNotificationListenerEnabled = false;

        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            GuardUtils.requireNotNullWithName(string, "getString(\n             …_listeners\"\n            )");
            // E.g. the list "a.b/a.b.S:c.d/c.d.L" with package "c.d" matches on ":c.d/", while
            // package "c" finds no ":c/" and fails.
            String tag = context.getApplicationContext().getPackageName();
            GuardUtils.requireNotNullWithName(tag, "applicationContext.packageName");
            // Each listed component is "package/class", joined by ":"; the package must match whole.
            isNotificationListenerEnabled = (":" + string).contains(":" + tag + "/");
        } catch (Exception ignored) {
        }

        return isNotificationListenerEnabled;
    }

    public static boolean hasRequiredPermissions(Context context) {
        // Checks run left to right and stop at the first false; API 31 and up needs
        // BLUETOOTH_CONNECT, older versions BLUETOOTH_ADMIN, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        return Settings.System.canWrite(context) && ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.BLUETOOTH_ADMIN") == 0 && isNotificationListenerEnabled(context) && isAccessibilityServiceEnabled(context);
    }
}
