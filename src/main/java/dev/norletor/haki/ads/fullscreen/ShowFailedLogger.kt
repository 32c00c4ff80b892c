/*
 * Records a fullscreen show failure twice: as the error's toString text and as its JSON form.
 */
package dev.norletor.haki.ads.fullscreen

import analytics.EventParams

internal class ShowFailedLogger(private val error: Any) : (EventParams) -> Unit {
    override fun invoke(log: EventParams) {
        log.put("ads_show_failed_error", error.toString())
        log.putJson("ads_show_failed_error_json", error)
    }
}
