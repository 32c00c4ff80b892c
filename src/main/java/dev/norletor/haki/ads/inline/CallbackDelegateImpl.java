package dev.norletor.haki.ads.inline;

import androidx.annotation.Nullable;

/**
 * Wraps an optional adapter and adds no behaviour of its own.
 */
public final class CallbackDelegateImpl extends InlineWrapAdapter {
    public CallbackDelegateImpl(@Nullable InlineAdAdapter layoutAdapter) {
        super(layoutAdapter);
    }
}
