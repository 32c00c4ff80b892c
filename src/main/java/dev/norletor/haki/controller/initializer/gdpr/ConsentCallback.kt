package dev.norletor.haki.controller.initializer.gdpr

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** Both outcomes of a consent info update: null on success, the error on failure. */
class ConsentCallback(private val callback: (FormError?) -> Unit) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        callback(null)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        callback(error)
    }
}
