package dev.norletor.jutsu.in_app_update

/** Play in-app update helpers. */
object InAppUpdate {
    /** Hands a task result to its listener. */
    @JvmStatic
    fun invokeListener(listener: (Any?) -> Unit, result: Any?) {
        listener(result)
    }
}
