/*
 * Handles activity results for one HomeFragment; kind selects one of three permission checks. Each
 * branch decides from checks made on the fragment's context, not from the ActivityResult's
 * contents. It then sets the view state through HomeExKt.updateViewState, opens the next settings
 * screen through one of the fragment's launchers, or sets up the notification listener. When the
 * context is null, the branch breaks out to a shared tail that sets view state 3 and keeps any
 * failure from reaching the caller.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util4.GuardUtils;

import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class HomeResultCallback implements ActivityResultCallback {
    /**
     * 0 checks overlay and then listener, 1 checks write-settings, then overlay, then listener,
     * and every other value checks only the listener.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeResultCallback(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Unit unit = Unit.INSTANCE;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            // Overlay granted sets state 1 before the listener check, so state 1 can be shown
            // while the listener settings screen is still opened. Overlay denied sets state 3.
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                boolean applied = HomeFragment.showAppliedToast;
                GuardUtils.requireNonNullParam(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null) {
                    if (Settings.canDrawOverlays(context)) {
                        HomeExKt.updateViewState(fragment, 1, false);
                        try {
                            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                            GuardUtils.requireNotNullWithName(string, "getString(\n             …_listeners\"\n            )");
                            // The leading colons match whole entries. With setting
                            // "a.b/a.b.S:p.q/p.q.L" and package "p.q", the text
                            // ":a.b/a.b.S:p.q/p.q.L" contains ":p.q/". Package "q" does not match,
                            // since ":q/" is absent; the test is case-sensitive.
                            String packageName = context.getApplicationContext().getPackageName();
                            GuardUtils.requireNotNullWithName(packageName, "applicationContext.packageName");
                            // A listed listener ends the flow. A false result or any
                            // exception while reading the setting opens the listener settings
                            // screen.
                            if (StringsKt.contains(":" + string, ":" + packageName + "/", false)) {
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        fragment.setupMusicLauncher.launch(intent);
                        return;
                    }
                    HomeExKt.updateViewState(fragment, 3, false);
                    return;
                }
                // A null context leaves the switch and reaches the shared tail below.
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult) obj;
                boolean applied = HomeFragment.showAppliedToast;
                GuardUtils.requireNonNullParam(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null) {
                    // Without write-settings permission the flow stops at state 3, and the overlay
                    // and listener checks are skipped.
                    if (Settings.System.canWrite(context)) {
                        if (Settings.canDrawOverlays(context)) {
                            // Stays false when the listener setting cannot be read, so the settings screen is opened.
                            boolean listenerEnabled = false;
                            try {
                                String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                                GuardUtils.requireNotNullWithName(string, "getString(\n             …_listeners\"\n            )");
                                String packageName = context.getApplicationContext().getPackageName();
                                GuardUtils.requireNotNullWithName(packageName, "applicationContext.packageName");
                                listenerEnabled = StringsKt.contains(":" + string, ":" + packageName + "/", false);
                            } catch (Exception ignored) {
                            }
                            // The listener screen is opened before state 1 can be set, so state 1
                            // here means write, overlay and listener checks all passed.
                            if (!listenerEnabled) {
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                fragment.setupMusicLauncher.launch(intent);
                                return;
                            }
                            HomeExKt.updateViewState(fragment, 1, false);
                            return;
                        }
                        // A missing overlay permission opens the overlay permission screen for a
                        // fixed package URI through permissionLauncher, not the listener launcher.
                        Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:com.controlcenter.ios.controlcenter"));
                        fragment.permissionLauncher.launch(intent2);
                        return;
                    }
                    HomeExKt.updateViewState(fragment, 3, false);
                    return;
                }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                boolean applied = HomeFragment.showAppliedToast;
                GuardUtils.requireNonNullParam(fragment, "this$0");
                Context context2 = fragment.getContext();
                if (context2 != null) {
                    // A listed listener ends the flow. A missing entry or any exception while
                    // reading the setting goes on to
                    // ControlCenterServiceHelper.setupNotificationListener.
                    try {
                        String string2 = Settings.Secure.getString(context2.getContentResolver(), "enabled_notification_listeners");
                        GuardUtils.requireNotNullWithName(string2, "getString(\n             …_listeners\"\n            )");
                        String packageName2 = context2.getApplicationContext().getPackageName();
                        GuardUtils.requireNotNullWithName(packageName2, "applicationContext.packageName");
                        if (StringsKt.contains(":" + string2, ":" + packageName2 + "/", false)) {
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    ControlCenterServiceHelper.setupNotificationListener(fragment.getContext(), ResultNotificationIntentAction.INSTANCE);
                    return;
                }
                break;
            }
        }
        // Reached only when the selected branch found a null context. The Throwable catch keeps a
        // failure of updateViewState from propagating out of onActivityResult.
        Object outcome;
        try {
            HomeExKt.updateViewState(fragment, 3, false);
            outcome = unit;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
    }
}
