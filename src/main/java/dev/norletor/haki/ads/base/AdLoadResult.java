/*
 * Common parent of LoadedAd and AdLoadError, the load outcomes passed to onLoaded.
 */
package dev.norletor.haki.ads.base;

public abstract class AdLoadResult {
}
