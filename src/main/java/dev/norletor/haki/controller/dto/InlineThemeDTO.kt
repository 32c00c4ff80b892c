package dev.norletor.haki.controller.dto

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.Keep
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.NativeTemplate
import wd.b_2
import wd.d_2

@Keep
data class InlineThemeDTO(
    var layout: String? = null,
    var layoutBorderColor: String? = null,
    var buttonColor: String? = null,
    var textColor: String? = null
) {

    fun apply(native: NativeTemplate) {
        try {
            native.setLayoutId(native.getValidId(layout))
            // parseColor throws on a malformed string, so a bad buttonColor skips textColor but
            // keeps the layout already set.
            buttonColor?.let { native.setButtonColor(Color.parseColor(it)) }
            textColor?.let { native.setTextColor(Color.parseColor(it)) }
        } catch (e: Throwable) {
            // Log the failure and hand it to the crash reporter
            if (HakiCore.loggingEnabled.get()) {
                com.applovin.impl.mediation.ads.c_2.v(e, HakiCore.logTag, 0)
            }
            // Any Throwable, including an Error, is wrapped so the reporting calls below receive
            // an Exception.
            val exception = Exception(e)
            val bundle = Bundle()
            val message = "reportIfFail " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            val tree: b_2 = d_2.a
            tree.j("HakiTracker")
            com.applovin.impl.mediation.ads.c_2.x(tree, message, arrayOf<Any>(), message, exception)
            tree.j("HakiTracker")
            tree.b(exception)
            w7.e_2.a().c(exception)
        }
    }
}
