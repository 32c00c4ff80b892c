/*
 * Request options for an inline ad. isCollapsible is a nullable Boolean, where null means unset.
 * Equality and hash depend on that field alone, and null hashes to 0.
 */
package dev.norletor.haki.ads.base;

import java.util.Objects;

public final class InlineAdRequest {
    public Boolean isCollapsible = null;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InlineAdRequest)) return false;
        InlineAdRequest adRequest = (InlineAdRequest) other;
        return Objects.equals(this.isCollapsible, adRequest.isCollapsible);
    }

    public final int hashCode() {
        Boolean bool = this.isCollapsible;
        return bool != null ? bool.hashCode() : 0;
    }

    public final String toString() {
        return "AdRequest(isCollapsible=" + this.isCollapsible + ")";
    }
}
