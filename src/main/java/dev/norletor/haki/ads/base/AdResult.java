package dev.norletor.haki.ads.base;

/**
 * Common base of the results a show or an inline load ends with: AdResultSuccess or AdError2.
 */
public abstract class AdResult {
}
