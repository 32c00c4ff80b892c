/*
 * Handles the result of connecting to the Play install referrer service. On OK it reads the
 * referrer details once and sends them as an install_referrer analytics event, with each value cut
 * to 100 characters. It logs the full values to Timber and Crashlytics, then saves the referrer
 * URL and a started flag in InstallReferrerPreferences. Any other response code is reported as
 * install_referrer_other along with the code. InstallReferrerPlugin checks that started flag at
 * application start, so the flow repeats until a read succeeds.
 */
package dev.norletor.haki.plugin;

import analytics.AnalyticsProvider;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.entry.InstallReferrerPreferences;
import dev.norletor.haki.exception.HakiRemoteException;

import java.util.Set;

import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    /**
     * Read only after setup reports OK, since the library needs a finished connection before
     * getInstallReferrer returns details.
     */
    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerClient client) {
        this.client = client;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        Timber.d("InstallReferrerPlugin discontected");
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    // Can throw DeadObjectException, handled below, or another RemoteException,
                    // which the outer catch rethrows unchanged.
                    ReferrerDetails response = client.getInstallReferrer();
                    Bundle params = new Bundle();
                    Bundle details = new Bundle();
                    details.putString("installReferrer", response.getInstallReferrer());
                    details.putLong("referrerClickTimestampSeconds", response.getReferrerClickTimestampSeconds());
                    details.putLong("installBeginTimestampSeconds", response.getInstallBeginTimestampSeconds());
                    details.putString("googlePlayInstantParam", String.valueOf(response.getGooglePlayInstantParam()));
                    Set<String> keys = details.keySet();
                    for (String key : keys) {
                        // values are cut to at most 100 characters
                        String value = String.valueOf(details.get(key));
                        // For example, a 150-character referrer keeps its first 100 characters. A
                        // 10-digit timestamp stays whole because min(100, 10) is 10, and the
                        // instant flag becomes "true" or "false".
                        params.putString(key, value.substring(0, Math.min(100, value.length())));
                    }
                    AnalyticsProvider.get().logEvent("install_referrer", params);

                    // Built separately and left untruncated, so Timber and Crashlytics see the
                    // complete referrer while analytics gets the capped copy.
                    Bundle logParams = new Bundle();
                    logParams.putString("installReferrer", response.getInstallReferrer());
                    logParams.putLong("referrerClickTimestampSeconds", response.getReferrerClickTimestampSeconds());
                    logParams.putLong("installBeginTimestampSeconds", response.getInstallBeginTimestampSeconds());
                    logParams.putString("googlePlayInstantParam", String.valueOf(response.getGooglePlayInstantParam()));
                    String text = "install_referrer" + ' '
                            + (logParams.size() > 0 ? HakiCore.gson.toJson(logParams) : "");
                    Timber.tag("HakiTracker").i(text);
                    FirebaseCrashlytics.getInstance().log(text);

                    InstallReferrerPreferences preferences = InstallReferrerPreferences.INSTANCE;
                    String referrerUrl = response.getInstallReferrer();
                    KProperty[] properties = InstallReferrerPreferences.delegatedProperties;
                    // Index 1 of delegatedProperties goes with the URL preference and index 0 with
                    // the started flag, the same index InstallReferrerPlugin reads.
                    InstallReferrerPreferences.installReferrerUrlPref.setValue(preferences, properties[1], referrerUrl);

                    // Written last, so a failure anywhere above leaves the flag unset and
                    // InstallReferrerPlugin starts the referrer flow again on the next application
                    // creation.
                    InstallReferrerPreferences.installReferrerStartedPref.setValue(preferences, properties[0], Boolean.TRUE);
                } catch (DeadObjectException e) {
                    String message = "[\u26c8] install_referrer_plugin failed " + e;
                    HakiRemoteException error = new HakiRemoteException("DeadObjectException failed " + e.getMessage());
                    Bundle bundle = new Bundle();
                    String text = message + ' ' + (bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "");
                    Timber.tag("HakiTracker").i(text);
                    FirebaseCrashlytics.getInstance().log(text);
                    error.getMessage();
                    Timber.tag("HakiTracker").e(error);
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            } else {
                // Non-OK codes save nothing, and the code is copied through copyTruncated with a
                // limit of 100.
                Bundle params = new Bundle();
                Bundle details = new Bundle();
                long code = responseCode;
                details.putLong("responseCode", code);
                Set<String> keys = details.keySet();
                for (String key : keys) {
                    AnalyticsProvider.copyTruncated(details, key, 100, params, key);
                }
                AnalyticsProvider.get().logEvent("install_referrer_other", params);

                Bundle logParams = new Bundle();
                logParams.putLong("responseCode", code);
                String text = "install_referrer_other "
                        + (logParams.size() > 0 ? HakiCore.gson.toJson(logParams) : "");
                AnalyticsProvider.log(Timber.tag("HakiTracker"), text, new Object[0], text);
            }
        } catch (Throwable throwable) {
            // Throwables pass on unchanged; the throw keyword only tells the compiler this path
            // ends, since rethrowUnchecked never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions such as RemoteException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so a checked exception leaves the method
        // without being declared at the call site.
        throw (T) thrown;
    }
}
