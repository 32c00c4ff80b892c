/*
 * Concrete FullscreenVisitorBase over a fixed array, built by FullscreenVisitors.create.
 */
package dev.norletor.haki.ads.fullscreen;

public final class FullscreenVisitorChain extends FullscreenVisitorBase {
    public FullscreenVisitorChain(FullscreenVisitor[] adsVisitors) {
        super(adsVisitors);
    }
}
