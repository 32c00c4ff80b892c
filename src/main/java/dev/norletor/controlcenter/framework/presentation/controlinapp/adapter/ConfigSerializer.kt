package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import dev.norletor.haki.preference.PrefStateFlow

/** The debug screens' JSON text of a remote config. */
object ConfigSerializer {
    /** The JSON stored for the config (its Remote Config value, mirrored); "" while none is stored. */
    @JvmStatic
    fun serialize(json: PrefStateFlow<*>): String = json.owner.prefs.getString(json.key, null).orEmpty()
}
