/*
 * Contract for a collapsible banner ad. It repeats the banner and inline-ad methods with their
 * nullability annotations and adds a position setter. The setter takes TOP or BOTTOM and returns a
 * BannerCollapsible, so calls can be chained.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;

@Keep
public interface BannerCollapsible extends BannerAd {
    @Nullable
    @Override
    View getView(@NonNull Activity context);

    @Nullable
    @Override
    View getView(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter);

    @Nullable
    @Override
    View getView(@NonNull Activity context, @Nullable InlineAdAdapter layoutAdapter);

    @Override
    void load(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter);

    @NonNull
    @Override
    Network network();

    @NonNull
    BannerCollapsible position(@NonNull Position value);

    @NonNull
    @Override
    AdType type();

    @Nullable
    @Override
    String unitId();

    @Keep
    public static enum Position {
        TOP, BOTTOM;
    }


}
