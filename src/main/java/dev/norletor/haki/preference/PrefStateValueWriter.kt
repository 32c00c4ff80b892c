/*
 * launchWriteStateValue runs writeStateValue in a coroutine on the IO dispatcher. writeStateValue
 * chooses the put method from the runtime type of the state's defaultValue and casts the new value
 * to that same type. For any other type, it stores the value as a Gson JSON string under the
 * state's key.
 */
package dev.norletor.haki.preference

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/** Writes the value off the main thread; PrefStateFlow.setValue has already updated the state. */
fun launchWriteStateValue(owner: RemotePreferences, state: PrefStateFlow<*>, value: Any?): Job =
    CoroutineScope(Dispatchers.IO).launch { owner.writeStateValue(state, value) }

internal fun RemotePreferences.writeStateValue(state: PrefStateFlow<*>, value: Any?) {
    val edit = prefs.edit()
    val key = state.key
    when (state.defaultValue) {
        is String -> edit.putString(key, value as String)
        is Int -> edit.putInt(key, value as Int)
        is Float -> edit.putFloat(key, value as Float)
        is Boolean -> edit.putBoolean(key, value as Boolean)
        is Long -> edit.putLong(key, value as Long)
        else -> {
            // If serialization fails, the error is logged and recorded in Crashlytics, nothing is
            // put for this key, and apply still runs.
            try {
                edit.putString(key, HakiCore.gson.toJson(value))
            } catch (e: Exception) {
                Timber.tag("PrefStateFlow").e(e, "set $key -> $value")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
    edit.apply()
}
