/*
 * A tracking listener for inline ads that adds analytics for collapsible banners. The base class
 * handles each impression and click first. Then an extra named event is recorded, but only when
 * the tracked ad's type is BANNER_COLLAPSIBLE.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.TrackingAdListener;
import dev.norletor.haki.controller.placement.Placement;

public final class CollapsibleListener extends TrackingAdListener implements InlineListener {
    public CollapsibleListener(@NonNull Ad ad, @NonNull Placement placement) {
        super(ad, placement);
    }

    /**
     * Attachment is not tracked, so the body is empty.
     */
    @Override
    public final void onAttached(@NonNull Activity context, @Nullable View view) {
    }

    @Override
    public final void onImpression() {
        super.onImpression();

        // Other ad types get only the base tracking done by super.
        if (ad.type() == AdType.BANNER_COLLAPSIBLE) {
            trackEvent(this, "ads_impression_collapsible");
        }
    }

    @Override
    public final void onClicked() {
        super.onClicked();
        if (ad.type() == AdType.BANNER_COLLAPSIBLE) {
            trackEvent(this, "ads_clicked_collapsible");
        }
    }
}
