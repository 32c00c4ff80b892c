/*
 * Event contract for fullscreen ads, adding dismiss, show, show failure and reward to
 * AdEventListener.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.AdEventListener;

public interface FullscreenVisitor extends AdEventListener {

    void onDismissed();

    void onShown();

    void onShowFailed(Object error);

    void onRewarded(Object reward);
}
