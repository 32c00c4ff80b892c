/*
 * Builds a table at class load that maps the fullscreen AdType ordinals to switch case numbers 1
 * through 5. Every ordinal not listed keeps the value 0.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;

// Switch case indices for the fullscreen AdType values.
public abstract class AdTypeOrdinals {
    public static final int[] $SwitchMap$dev$norletor$haki$ads$base$AdType;

    static {
        // The array is sized by the enum's value count at run time. Each try block skips a
        // constant that is missing at run time, and that constant's slot stays 0.
        int[] indices = new int[AdType.values().length];
        try {
            indices[AdType.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.REWARDED_INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.APP_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[AdType.UNDEFINED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$norletor$haki$ads$base$AdType = indices;
    }
}
