/*
 * Gathers user consent through Google's User Messaging Platform and reports the outcome as a
 * GDPRStatus through a callback. gather first refreshes the consent information, adding EEA debug
 * settings when HakiCore is initialized. If that succeeds, it loads and shows the consent form
 * when one is required. Each form outcome is logged to Firebase Analytics, Timber and Crashlytics
 * before the callback runs.
 */
package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity
import android.os.Bundle
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.HakiCore
import timber.log.Timber
import app.util2.getDeviceIdHash

class HakiGDPR : IGDPR {
    /**
     * Must be assigned before gather or canRequestAds is called, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation

    override fun gather(activity: Activity, callback: (GDPRStatus) -> Unit) {
        // Runs once the consent update finishes; a null error is treated as success, which lets
        // the form step go ahead.
        val onConsentGatheringComplete: (FormError?) -> Unit = {
            // Consent information is up to date, show the form if one is required.
            if (it == null) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError != null) {
                        val bundle = Bundle()
                        val bundle2 = Bundle()
                        bundle2.putString("haki_consent_gdpr_error", formError.toString())
                        for (string: String in bundle2.keySet()) {
                            // Copies each value as a string cut to its first 100 characters, so a
                            // 150-character error reaches the analytics event as 100 characters.
                            bundle.putString(string, bundle2.get(string).toString().take(100))
                        }
                        Firebase.analytics.logEvent("haki_consent_gdpr_loadshow_failed", bundle)
                        val bundle3 = Bundle()
                        bundle3.putString("haki_consent_gdpr_error", formError.toString())
                        // bundle3 holds the single error key here, so the JSON form of the bundle
                        // is always appended to the message.
                        val jsonSize = if (bundle3.size() > 0) HakiCore.gson.toJson(bundle3) else ""
                        val message = "haki_consent_gdpr_loadshow_failed $jsonSize"
                        Timber.tag("HakiTracker").d(message)
                        FirebaseCrashlytics.getInstance().log(message)

                        callback(GDPRStatus(false, formError))
                    } else {
                        val bundle = Bundle()
                        val bundle2 = Bundle()
                        for (string: String in bundle2.keySet()) {
                            bundle.putString(string, bundle2.get(string).toString().take(100))
                        }
                        Firebase.analytics.logEvent("haki_consent_gdpr_loadshow_success", bundle)
                        val bundle3 = Bundle()
                        // bundle3 is empty here, so jsonSize is an empty string and the message
                        // ends with the event name and a space.
                        val jsonSize = if (bundle3.size() > 0) HakiCore.gson.toJson(bundle3) else ""
                        val message = "haki_consent_gdpr_loadshow_success $jsonSize"
                        Timber.tag("HakiTracker").d(message)
                        FirebaseCrashlytics.getInstance().log(message)

                        // Reached only after the form step ends without error; the reported flag
                        // reflects the consent now stored.
                        if (consentInformation.canRequestAds()) {
                            callback(GDPRStatus(true, null))
                        } else {
                            callback(GDPRStatus(false, null))
                        }

                        // Privacy options are required, rebuild the options menu.
                        if (consentInformation.privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED) {
                            activity.invalidateOptionsMenu()
                        }
                    }
                }
            }
            if (it != null) {
                // A failed update skips the form entirely and reports not-ready along with the
                // error.
                callback(GDPRStatus(false, it))
            }
        }

        val params = ConsentRequestParameters.Builder()
        // When HakiCore is initialized, the request forces EEA geography and, if a device hash is
        // available, registers this device as a test device.
        if (HakiCore.initialized.get()) {
            val d = activity.getDeviceIdHash()
            val c_ = ConsentDebugSettings.Builder(activity)
            c_.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            Timber.d("Haki Device ID: $d")
            if (d != null) {
                c_.addTestDeviceHashedId(d)
            }
            params.setConsentDebugSettings(c_.build())
        }
        // Both listeners wrap the same lambda, so success and failure of the update both end in
        // onConsentGatheringComplete.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params.build(),
            ConsentCallback(onConsentGatheringComplete),
            ConsentCallback(onConsentGatheringComplete)
        )
    }

    /**
     * Reads the consent state already stored, without triggering a new update.
     */
    override fun canRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }
}
