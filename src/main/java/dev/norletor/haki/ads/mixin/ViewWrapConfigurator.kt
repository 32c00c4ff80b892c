/*
 * Installs a lifecycle callback on an inline wrap adapter, replacing any set before. On an
 * AdResultSuccess, the callback creates the result's view in the given activity and passes it to
 * HakiPolicyResistant.protect; other results are ignored.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import dev.norletor.haki.ads.base.AdResultSuccess
import dev.norletor.haki.ads.inline.InlineWrapAdapter
import dev.norletor.haki.controller.HakiPolicyResistant

internal class ViewWrapConfigurator(private val context: Activity) : (InlineWrapAdapter) -> Unit {

    override fun invoke(wrap: InlineWrapAdapter) {
        wrap.lifecycleCallback = { result ->
            if (result is AdResultSuccess) {
                val resultView = result.createView(context)
                resultView.let {
                    HakiPolicyResistant.run {
                        HakiPolicyResistant.protect(it)
                    }
                }
            }
        }
    }
}
