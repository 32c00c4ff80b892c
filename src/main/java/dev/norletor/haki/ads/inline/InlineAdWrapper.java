/*
 * Base for ads that wrap another inline ad together with its placement. load, network, type and
 * unitId forward straight to the wrapped ad. The two shorter getView overloads pass null for the
 * missing arguments and call the three-argument overload. Subclasses implement that overload,
 * which is where a wrapper changes behaviour.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.placement.Placement;

public abstract class InlineAdWrapper implements InlineAd {
    public final Placement placement;
    public final InlineAd ad;

    public InlineAdWrapper(@NonNull Placement placement, @NonNull InlineAd ad) {
        this.placement = placement;
        this.ad = ad;
    }

    @Nullable
    @Override
    public final View getView(@NonNull Activity context, @Nullable InlineAdAdapter layoutAdapter) {
        return getView(context, null, layoutAdapter);
    }

    @Nullable
    @Override
    public final View getView(@NonNull Activity context) {
        return getView(context, null, null);
    }

    @Override
    public final void load(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter) {
        // The caller's listener and adapter reach the wrapped ad unchanged; only getView applies
        // the subclass's handling.
        ad.load(context, listener, layoutAdapter);
    }

    @NonNull
    @Override
    public final Network network() {
        return ad.network();
    }

    @NonNull
    @Override
    public final AdType type() {
        return ad.type();
    }

    @Nullable
    @Override
    public final String unitId() {
        return ad.unitId();
    }
}
