/*
 * Successful ad result: createView returns the item when it is already a View, otherwise a freshly
 * reset InlineContainer.
 */
package dev.norletor.haki.ads.base

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.inline.InlineContainer

data class AdResultSuccess @JvmOverloads constructor(val item: Any? = null, val ad: Ad? = null) :
    AdResult() {
    fun createView(context: Activity): View {
        return if (item is View) {
            item
        } else {
            InlineContainer(context).apply { this.reset() }
        }
    }

    override fun toString(): String = "Success(item=$item, ad=$ad)"
}
