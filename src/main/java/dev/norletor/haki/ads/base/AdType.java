/*
 * Ad formats with a string id equal to each constant's name. isFullscreen and isInline split the
 * real formats into two groups. UNDEFINED belongs to neither group, so both return false for it.
 * @Keep keeps the names intact, and they matter because toString() of the type goes into tracking
 * keys.
 */
package dev.norletor.haki.ads.base;

import androidx.annotation.Keep;

import dev.norletor.haki.ads.adapter.EmptyAdapter;

@Keep
public enum AdType {
    UNDEFINED("UNDEFINED"),

    BANNER("BANNER"),
    BANNER_COLLAPSIBLE("BANNER_COLLAPSIBLE"),
    NATIVE("NATIVE"),
    INTERSTITIAL("INTERSTITIAL"),
    APP_OPEN("APP_OPEN"),
    REWARDED("REWARDED"),
    REWARDED_INTERSTITIAL("REWARDED_INTERSTITIAL");

    private final String id;

    public static final AdTypeCompanion Companion = new AdTypeCompanion();

    AdType(String id) {
        this.id = id;
    }

    /**
     * Returns a new EmptyAdapter on every call, whatever the constant.
     */
    public final EmptyAdapter dummyAd() {
        return new EmptyAdapter();
    }

    public final String getId() { return id; }

    public final boolean isFullscreen() {
        return this == INTERSTITIAL || this == APP_OPEN || this == REWARDED || this == REWARDED_INTERSTITIAL;
    }

    public final boolean isInline() {
        return this == BANNER || this == BANNER_COLLAPSIBLE || this == NATIVE;
    }
}
