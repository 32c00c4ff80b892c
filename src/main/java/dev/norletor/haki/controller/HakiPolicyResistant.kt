package dev.norletor.haki.controller

import android.view.View

/** Guards ad views against touches that reach them through an overlapping window. */
object HakiPolicyResistant {
    fun protect(view: View) {
        view.filterTouchesWhenObscured = true
    }
}
