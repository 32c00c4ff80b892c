// Stand-in for Google's User Messaging Platform (UMP, not served here). Consent state is kept per
// app process. Outside the EEA (the default) consent is not required: the info update succeeds,
// ads may be requested and no form is shown. With the EEA debug geography a consent form is
// required: loadAndShowConsentFormIfRequired shows a plain "Consent" dialog whose two buttons both
// mark the form answered, dismiss it and report null; ads may then be requested.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final State STATE = new State();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (STATE.status != State.REQUIRED) {
            listener.onConsentFormDismissed(null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app asks for your consent to use your data to show ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> STATE.record(listener))
                .setNegativeButton("Do not consent", (dialog, which) -> STATE.record(listener))
                .show();
    }

    private static final class State implements ConsentInformation {
        static final int UNKNOWN = 0;
        static final int REQUIRED = 1;
        static final int NOT_REQUIRED = 2;
        static final int OBTAINED = 3;

        int status = UNKNOWN;
        PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

        @Override
        public boolean canRequestAds() {
            return status == NOT_REQUIRED || status == OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptions;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ConsentDebugSettings debug = params.consentDebugSettings;
                if (debug != null && debug.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA) {
                    if (status != OBTAINED) {
                        status = REQUIRED;
                    }
                    privacyOptions = PrivacyOptionsRequirementStatus.REQUIRED;
                } else {
                    status = NOT_REQUIRED;
                    privacyOptions = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        void record(ConsentForm.OnConsentFormDismissedListener listener) {
            status = OBTAINED;
            listener.onConsentFormDismissed(null);
        }
    }
}
