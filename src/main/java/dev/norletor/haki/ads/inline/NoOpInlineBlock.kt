/*
 * Default listener block that leaves the composite inline listener unchanged.
 */
package dev.norletor.haki.ads.inline

internal object NoOpInlineBlock : (CompositeInlineListener) -> Unit {
    override fun invoke(listener: CompositeInlineListener) = Unit
}
