package dev.norletor.haki.ads.base;

/**
 * An ad unit of a given type on an ad network.
 */
public interface Ad {
    /**
     * Returns the ad unit ID associated with this ad.
     */
    String unitId();

    /**
     * Returns the ad network associated with this ad.
     */
    Network network();

    /**
     * Returns the ad type of this ad.
     */
    AdType type();
}
