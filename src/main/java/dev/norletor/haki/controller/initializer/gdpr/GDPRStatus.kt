package dev.norletor.haki.controller.initializer.gdpr

import com.google.android.ump.FormError

/** Outcome of a consent request: whether ads may be requested, and the form error if any. */
data class GDPRStatus(val canRequestAds: Boolean, val formError: FormError?)
