package dev.norletor.haki.controller.initializer

import dev.norletor.haki.controller.initializer.gdpr.IGDPR

/** Holds the consent implementation, shared by every SdkInitializer. */
class HakiConsentManager {
    lateinit var GDPR: IGDPR

    companion object {
        var instance: HakiConsentManager? = null
    }
}
