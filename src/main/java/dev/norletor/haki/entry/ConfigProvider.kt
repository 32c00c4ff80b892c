package dev.norletor.haki.entry

import dev.norletor.haki.preference.PrefStateFlow

/**
 * A JSON config as the debug screens read it: [get] is the value in use, [json] the preference
 * that stores it as JSON (ConfigSerializer turns it into that text).
 */
class ConfigProvider<T>(@JvmField val json: PrefStateFlow<T>) {
    fun get(): T = json.value
}
