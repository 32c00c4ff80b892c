package dev.norletor.haki.ads.base

import analytics.EventParams
import com.google.android.material.internal.j_2

/**
 * Records the error twice: as plain text, and through j_2.D under a _json key.
 */
internal class AdFailedToLoadLogBlock(val error: Any) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.param("ads_load_failed_error", error.toString())
        j_2.D(params, "ads_load_failed_error_json", error)
    }
}
