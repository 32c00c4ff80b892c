/*
 * Ad networks, each with a lower-case value; event keys use toString(), which gives the upper-case
 * name instead.
 */
package dev.norletor.haki.ads.base;

import androidx.annotation.Keep;

@Keep
public enum Network {
    ADMOB("admob"),
    GAM("gam"),
    APPLOVIN("applovin");

    private final String value;

    public static final NetworkCompanion Companion = new NetworkCompanion();

    Network(String value) {
        this.value = value;
    }

    public final String getValue() { return value; }
}
