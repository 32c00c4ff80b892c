/*
 * Holds one final value whose equality, hash and text all come from that value alone, so two
 * wrappers of equal data behave as the same key.
 */
package app.activity.matching;

import app.util4.GuardUtils;

public final class Remote<T> {
    public final T data;

    public Remote(T data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Remote compares by data regardless of its type parameter, which erasure cannot
        // check.
        if (!(other instanceof Remote)) {
            return false;
        }
        Remote<?> remote = (Remote<?>) other;
        if (!GuardUtils.areEqual(this.data, remote.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Remote(data=" + this.data + ")";
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            // Null data hashes to 0 rather than throwing.
            return 0;
        }
        return obj.hashCode();
    }
}
