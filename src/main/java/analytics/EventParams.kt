package analytics

import android.os.Bundle
import dev.norletor.haki.HakiCore

/** The parameters of one tracking event. */
class EventParams {
    @JvmField
    val bundle = Bundle()

    fun put(key: String, value: String?) {
        bundle.putString(key, value)
    }

    /** Puts value as JSON. */
    fun putJson(key: String, value: Any?) {
        bundle.putString(key, HakiCore.gson.toJson(value))
    }
}
