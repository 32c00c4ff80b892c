/*
 * Turns a FullscreenVisitor into a plain callback that reports any load failure to it.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

class LoadFailureForwarder(private val receiver: FullscreenVisitor) : (Any) -> Unit {
    override fun invoke(result: Any) {
        receiver.onLoadFailed(result)
    }
}
