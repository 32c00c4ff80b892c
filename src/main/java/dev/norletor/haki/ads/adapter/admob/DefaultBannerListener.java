/*
 * Plain banner listener with only the base class's failure, impression and click forwarding; load
 * events are not handled here.
 */
package dev.norletor.haki.ads.adapter.admob;

import dev.norletor.haki.ads.inline.InlineListener;

public final class DefaultBannerListener extends BannerListenerBase {
    public DefaultBannerListener(InlineListener listener) {
        super(listener);
    }
}
