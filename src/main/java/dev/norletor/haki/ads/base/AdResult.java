package dev.norletor.haki.ads.base;

/**
 * Common base of the results a show or an inline load ends with: AdResultSuccess or AdResultFailure.
 */
public abstract class AdResult {
}
