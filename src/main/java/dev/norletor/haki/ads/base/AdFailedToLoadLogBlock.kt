package dev.norletor.haki.ads.base

import analytics.EventParams

/**
 * Records the error twice: as plain text, and as JSON under a _json key.
 */
internal class AdFailedToLoadLogBlock(val error: Any) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.put("ads_load_failed_error", error.toString())
        params.putJson("ads_load_failed_error_json", error)
    }
}
