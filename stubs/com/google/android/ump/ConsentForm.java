// Stand-in for UMP's ConsentForm: only its dismiss listener is used (the form is shown by
// UserMessagingPlatform.loadAndShowConsentFormIfRequired).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
