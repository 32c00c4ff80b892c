/*
 * Carries optional theme strings and copies them onto a NativeTemplate, turning colour strings
 * into colour ints with Color.parseColor. Any failure during the copy is caught rather than
 * thrown. It is shown as a toast once HakiCore is initialized, and logged to Timber and
 * Crashlytics.
 */
package dev.norletor.haki.controller.dto

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import timber.log.Timber

@Keep
data class InlineThemeDTO(
    var layout: String? = null,
    var layoutBorderColor: String? = null,
    var buttonColor: String? = null,
    var textColor: String? = null
) {

    fun apply(native: NativeTemplate) {
        try {
            // Runs unconditionally, so a null layout is still passed to getValidId.
            native.layoutId = native.getValidId(layout)
            // An unparsable colour throws IllegalArgumentException, caught below, and fields
            // already set stay changed.
            buttonColor?.let { native.buttonColor = Color.parseColor(it) }
            textColor?.let { native.textColor = Color.parseColor(it) }
        } catch (e: Throwable) {
            // Log the failure and hand it to the crash reporter
            if (HakiCore.initialized.get()) {
                Toast.makeText(HakiCore.application, e.message, Toast.LENGTH_SHORT).show()
            }
            val exception = Exception(e)
            val bundle = Bundle()
            val message = "reportIfFail " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            Timber.tag("HakiTracker").d(message)
            FirebaseCrashlytics.getInstance().log(message)
            Timber.tag("HakiTracker").e(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
