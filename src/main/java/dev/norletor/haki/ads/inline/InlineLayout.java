/*
 * Holds a single int layout id. Equality and hash code depend only on that id, so two instances
 * with the same id work as the same map key.
 */
package dev.norletor.haki.ads.inline;

import androidx.annotation.NonNull;

public final class InlineLayout {
    public final int layoutId;

    public InlineLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public final String toString() {
        // For example, id 5 prints as Layout(id=5).
        return new StringBuilder("Layout(id=").append(this.layoutId).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        return (other instanceof InlineLayout) && this.layoutId == ((InlineLayout) other).layoutId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.layoutId);
    }
}
