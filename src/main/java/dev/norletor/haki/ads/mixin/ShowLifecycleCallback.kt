/*
 * Forwards each AdResult to the wrapped completion callback, then calls the mixin's runDebugChecks
 * with null and the stored activity, in that order.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import dev.norletor.haki.ads.base.AdResult

internal class ShowLifecycleCallback(
    private val onLifecycleCompleted: (AdResult) -> Unit,
    private val mixin: DebugMixin,
    private val activity: Activity
) : (AdResult) -> Unit {

    override fun invoke(result: AdResult) {
        onLifecycleCompleted(result)
        mixin.runDebugChecks(null, activity)
    }

}
