/*
 * Failed load outcome that wraps an error object of any type. Equality compares the errors with
 * Objects.equals, so two instances with null errors are equal, and a null error hashes to 0.
 */
package dev.norletor.haki.ads.base;

import java.util.Objects;

public final class AdLoadError extends AdLoadResult {
    public final Object error;

    public AdLoadError(Object error) {
        this.error = error;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdLoadError)) return false;
        AdLoadError failed = (AdLoadError) other;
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
