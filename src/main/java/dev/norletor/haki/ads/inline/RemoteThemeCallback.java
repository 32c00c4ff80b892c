/*
 * An adapter wrapper that applies the owner placement's theme to the NativeTemplate found in the
 * wrapped chain, then hands the container on. The theme is applied only when its source is REMOTE,
 * a template is found, and the theme value is non-null.
 */
package dev.norletor.haki.ads.inline;

import android.view.View;

import androidx.annotation.NonNull;

import dev.norletor.haki.controller.dto.InlineThemeDTO;
import dev.norletor.haki.controller.placement.FlexibleData;

public final class RemoteThemeCallback extends InlineWrapAdapter {
    public final VariantAd owner;

    public RemoteThemeCallback(VariantAd owner, InlineAdAdapter delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final void onCreated(@NonNull View container) {
        InlineThemeDTO theme;
        if (owner.placement.getTheme().getSource() == FlexibleData.DataSource.REMOTE) {
            NativeTemplate template = VariantAd.findNativeTemplate(delegate);
            if (template != null && (theme = (InlineThemeDTO) owner.placement.getTheme().getValue()) != null) {
                theme.apply(template);
            }
        }

        // The delegate may be null; the theme step still runs, but the container is not passed on.
        if (delegate != null) {
            delegate.onCreated(container);
        }
    }
}
