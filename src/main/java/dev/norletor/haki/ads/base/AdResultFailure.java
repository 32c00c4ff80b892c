/*
 * Failure variant of AdResult that wraps an error object of any type. Equality compares the errors
 * with Objects.equals, so two null errors are equal, and a null error hashes to 0, matching
 * equals.
 */
package dev.norletor.haki.ads.base;

import java.util.Objects;

public final class AdResultFailure extends AdResult {
    public final Object error;

    public AdResultFailure(Object error) {
        this.error = error;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdResultFailure)) return false;
        AdResultFailure failed = (AdResultFailure) other;
        return Objects.equals(this.error, failed.error);
    }
    public final int hashCode() {
        Object error = this.error;
        return error != null ? error.hashCode() : 0;
    }
    public final String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
