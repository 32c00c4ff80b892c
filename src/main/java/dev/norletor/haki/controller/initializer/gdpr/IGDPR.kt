/*
 * gather hands back a GDPRStatus through the callback, while canRequestAds answers directly.
 */
package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity

/** Consent gathering. */
interface IGDPR {
    fun gather(activity: Activity, callback: (GDPRStatus) -> Unit)

    fun canRequestAds(): Boolean
}
