package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import timber.log.Timber

/** Where tracking events go: Firebase Analytics, the log and the crash log. */
object AnalyticsProvider {
    @JvmStatic
    fun get(): FirebaseAnalytics = FirebaseAnalytics.getInstance(HakiCore.application)

    /** Logs message on tree and puts logged in the crash log. */
    @JvmStatic
    fun log(tree: Timber.Tree, message: String, args: Array<out Any?>, logged: String) {
        tree.d(message, *args)
        FirebaseCrashlytics.getInstance().log(logged)
    }

    /** Copies from[key] as text, cut to max characters, into to[toKey]. */
    @JvmStatic
    fun copyTruncated(from: Bundle, key: String, max: Int, to: Bundle, toKey: String) {
        to.putString(toKey, from.get(key).toString().take(max))
    }

    /** Sends the event and returns its parameters for the log line. */
    @JvmStatic
    fun logEvent(params: Bundle, name: String): Bundle {
        get().logEvent(name, params)
        return params
    }
}
