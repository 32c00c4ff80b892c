/*
 * Resource holding a successful result; the masked constructor stores null data when bit 0 of i is
 * set.
 */
package dev.norletor.controlcenter.business.data;

public final class Success extends Resource {
    @Override
    public final String toString() {
        return "Success " + this.data;
    }

    public Success(Object obj) {
        super(obj, (Event) null);
    }

    public Success(Object obj, int i) {
        super(obj, i);
    }
}
