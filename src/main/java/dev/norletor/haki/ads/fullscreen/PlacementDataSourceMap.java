/*
 * Precomputed lookup from FlexibleData.DataSource ordinal to a small case number: REMOTE maps to
 * 1, LOCAL to 2, and any other constant stays 0.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.controller.placement.FlexibleData;

public abstract class PlacementDataSourceMap {
    public static final int[] $SwitchMap$dev$norletor$haki$controller$placement$FlexibleData$DataSource;

    static {
        int[] ordinals = new int[FlexibleData.DataSource.values().length];
        // A constant missing from the enum at run time throws NoSuchFieldError, which is caught so
        // its slot simply stays 0.
        try {
            ordinals[FlexibleData.DataSource.REMOTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FlexibleData.DataSource.LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$dev$norletor$haki$controller$placement$FlexibleData$DataSource = ordinals;
    }
}
