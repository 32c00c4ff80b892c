package extensions

import dev.norletor.haki.ads.inline.CompositeInlineListener
import dev.norletor.haki.ads.inline.DefaultInlineListener
import dev.norletor.haki.ads.inline.InlineListener

/** Wraps this listener (it may be null) in a composite that block can add callbacks to. */
fun InlineListener?.add(block: CompositeInlineListener.() -> Unit): CompositeInlineListener =
    DefaultInlineListener(arrayOf(this)).apply(block)
