/*
 * Builds two static tables, one per enum, that map each constant's ordinal to a fixed case number
 * starting at 1. For example, UNDEFINED has ordinal 0 but gets 8, and BANNER has ordinal 1 and
 * gets 1. Each assignment sits in its own try block. If a constant is missing from the enum loaded
 * at run time, it throws NoSuchFieldError, and only that slot is skipped. A skipped slot keeps 0,
 * the array default, which matches no case number.
 */
package dev.norletor.haki.ads.base;

public abstract class AdSwitchMaps {
    public static final int[] $SwitchMap$dev$norletor$haki$ads$base$AdType;
    public static final int[] $SwitchMap$dev$norletor$haki$ads$base$Network;

    static {
        int[] adTypes = new int[AdType.values().length];
        try {
            adTypes[AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.BANNER_COLLAPSIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.APP_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.REWARDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.REWARDED_INTERSTITIAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.UNDEFINED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$norletor$haki$ads$base$AdType = adTypes;
        int[] networks = new int[Network.values().length];
        try {
            networks[Network.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networks[Network.GAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networks[Network.APPLOVIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$norletor$haki$ads$base$Network = networks;
    }
}
