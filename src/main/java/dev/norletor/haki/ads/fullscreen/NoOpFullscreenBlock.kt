package dev.norletor.haki.ads.fullscreen

/** Default block that configures nothing. */
internal object NoOpFullscreenBlock : (FullscreenVisitorBase) -> Unit {
    /**
     * Leaves the visitor untouched, so it is safe as a default argument.
     */
    override fun invoke(visitor: FullscreenVisitorBase) = Unit
}
