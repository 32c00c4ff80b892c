/*
 * Builds a table at class load that maps the inline AdType ordinals BANNER_COLLAPSIBLE, BANNER,
 * NATIVE and UNDEFINED to switch cases 1 through 4. Every other ordinal stays 0.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;

// Switch case indices for the inline AdType values.
public abstract class InlineAdTypeOrdinals {
    public static final int[] $SwitchMap$dev$norletor$haki$ads$base$AdType;

    static {
        // Each store is guarded, so a constant that is absent at run time leaves its slot 0 and
        // does not stop class initialisation.
        int[] indices = new int[AdType.values().length];
        try {
            indices[AdType.BANNER_COLLAPSIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$norletor$haki$ads$base$AdType = indices;
    }
}
