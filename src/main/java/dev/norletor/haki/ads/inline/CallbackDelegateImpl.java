package dev.norletor.haki.ads.inline;

import android.app.Activity;

import androidx.annotation.Nullable;

import dev.norletor.haki.ads.mixin.ViewWrapConfigurator;

/**
 * Wraps an optional adapter and adds no behaviour of its own.
 */
public final class CallbackDelegateImpl extends InlineWrapAdapter {
    public CallbackDelegateImpl(@Nullable InlineAdAdapter layoutAdapter) {
        super(layoutAdapter);
    }

    /**
     * Has the view of a successful load protected (see ViewWrapConfigurator).
     */
    public final void attach(Activity activity) {
        new ViewWrapConfigurator(activity).invoke(this);
    }
}
