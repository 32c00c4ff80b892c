package dev.norletor.haki.entry

import dev.norletor.haki.preference.PrefType
import dev.norletor.haki.preference.PreferenceDelegate
import dev.norletor.haki.preference.Preferences
import kotlin.reflect.KProperty

/** Whether the install referrer was read, and its URL. */
object InstallReferrerPreferences : Preferences("InstallReferrerPreferences") {
    @JvmField
    val instance = this

    @JvmField
    val installReferrerStartedPref = PreferenceDelegate<Boolean?>(this, null, false, PrefType.BOOLEAN_TYPE)

    @JvmField
    val installReferrerUrlPref = PreferenceDelegate<String?>(this, null, null, PrefType.STRING_TYPE)

    var installReferrerStarted: Boolean? by installReferrerStartedPref
    var installReferrerUrl: String? by installReferrerUrlPref

    /** Index 0 is the started flag, index 1 the referrer URL. */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(::installReferrerStarted, ::installReferrerUrl)
}
