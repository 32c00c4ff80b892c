package dev.norletor.haki.ads.base;

/**
 * Each callback receives only the ad result or error, so implementations hold their own context.
 */
public interface AdEventListener {

    /**
     * Called when the ad fails to LOAD
     */
    void onLoadFailed(Object error);

    /**
     * Called when the ad has loaded.
     */
    void onLoaded(AdLoadResult adResult);

    /**
     * Called when an impression is recorded for an ad.
     */
    void onImpression();

    /**
     * Called when an ad is clicked.
     */
    void onClicked();
}
