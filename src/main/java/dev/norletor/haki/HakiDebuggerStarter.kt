/*
 * Once invoked as a function, marks the debugger as started, registers it as a module, then logs a
 * start message through the analytics logger under the HakiTracker tag.
 */
package dev.norletor.haki

import android.os.BaseBundle
import android.os.Bundle
import analytics.AnalyticsProvider
import dev.norletor.haki.entry.HakiDebugger
import timber.log.Timber
import app.util.HakiUtils

internal class HakiDebuggerStarter(private val core: HakiCore) : () -> Unit {
    override fun invoke() {
        start()
    }

    private fun start() {
        // Set before the message is built, so the isDebug value it reads back is true.
        HakiCore.initialized.set(true)
        HakiUtils.registerModule(HakiCore.instance, HakiDebugger.instance)
        val message = "Haki Debugger started! -> isDebug: ${HakiCore.initialized.get()}"
        // Always empty here, so nothing is serialized after the message
        val bundle: BaseBundle = Bundle()
        val text = message + ' ' + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        AnalyticsProvider.log(Timber.tag("HakiTracker"), text, arrayOf(), text)
    }
}
