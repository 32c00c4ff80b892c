/*
 * Holds nullable refresh settings, and its helpers treat a missing or non-positive delay or limit
 * as unset.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

@Keep
data class InlineRefreshDTO(
    var delay: Long? = null,
    var rate: Long? = null,
    var limit: Long? = null,
    var comfort: Boolean? = null
) {

    fun isDelay(): Long? {
        return delay?.takeIf { it > 0 }
    }

    fun isActive(): Boolean {
        // A null limit yields false, just like 0.
        return limit?.let { it > 0 } ?: false
    }
}
