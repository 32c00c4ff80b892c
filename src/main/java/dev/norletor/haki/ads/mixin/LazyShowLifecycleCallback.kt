/*
 * Wraps a show-completion callback: hands each AdResult to it first, then runs the mixin's debug
 * checks for the activity, passing null as the first argument.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import dev.norletor.haki.ads.base.AdResult

internal class LazyShowLifecycleCallback(
    private val onLifecycleCompleted: (AdResult) -> Unit,
    private val mixin: DebugMixin,
    private val activity: Activity
) : (AdResult) -> Unit {

    override fun invoke(result: AdResult) {
        onLifecycleCompleted(result)
        mixin.runDebugChecks(null, activity)
    }

}
