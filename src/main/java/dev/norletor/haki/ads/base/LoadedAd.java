/*
 * Successful load outcome that holds the loaded ad object and a string naming its source.
 */
package dev.norletor.haki.ads.base;

import java.util.Objects;

public final class LoadedAd extends AdLoadResult {
    public final Object ad;
    public final String adSource;

    public LoadedAd(Object ad, String adSource) {
        this.ad = ad;
        this.adSource = adSource;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadedAd)) return false;
        LoadedAd success = (LoadedAd) other;
        // Both fields must match under Objects.equals, so null values on both sides count as
        // equal.
        return Objects.equals(this.ad, success.ad) && Objects.equals(this.adSource, success.adSource);
    }
    public final int hashCode() {
        Object ad = this.ad;
        int objHash = ad != null ? ad.hashCode() : 0;
        String str = this.adSource;
        // Combines the two hashes as 31 * hash(ad) + hash(adSource), with null counted as 0; for
        // example, both null gives 0.
        return 31 * objHash + (str != null ? str.hashCode() : 0);
    }
    public final String toString() {
        return "Success(ad=" + this.ad + ", adSource=" + this.adSource + ")";
    }
}
