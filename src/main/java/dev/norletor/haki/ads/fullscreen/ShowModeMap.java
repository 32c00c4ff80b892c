/*
 * Precomputed lookup from ShowMode ordinal to a case number: INSTANT is 1, TIMEBASE 2,
 * TIMEBASE_STEP 3 and INSTANT_STEP 4, and any other constant stays 0.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.ShowMode;

public abstract class ShowModeMap {
    public static final int[] $SwitchMap$dev$norletor$haki$ads$base$ShowMode;

    static {
        // Sized by values(), so every ordinal is in range; for example
        // ordinals[ShowMode.TIMEBASE.ordinal()] reads 2, and a constant missing at run time leaves
        // its slot 0.
        int[] ordinals = new int[ShowMode.values().length];
        try {
            ordinals[ShowMode.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ShowMode.TIMEBASE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ShowMode.TIMEBASE_STEP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ShowMode.INSTANT_STEP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$dev$norletor$haki$ads$base$ShowMode = ordinals;
    }
}
