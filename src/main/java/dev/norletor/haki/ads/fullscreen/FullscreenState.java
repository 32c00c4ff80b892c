/*
 * Holds the single shared AdLock that marks a kind-0 fullscreen ad as on screen.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.AdLock;

public final class FullscreenState {
    public static final FullscreenState instance = new FullscreenState();

    public static final AdLock adLock = new AdLock(false);
}
