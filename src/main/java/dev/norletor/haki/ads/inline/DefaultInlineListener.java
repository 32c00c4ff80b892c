/*
 * A concrete composite with no additions, so callers can create the listener fan-out directly from
 * an array.
 */
package dev.norletor.haki.ads.inline;

import androidx.annotation.NonNull;

public final class DefaultInlineListener extends CompositeInlineListener {
    public DefaultInlineListener(@NonNull InlineListener[] listener) {
        super(listener);
    }
}
