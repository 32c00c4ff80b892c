/*
 * A wrapper whose mode decides how getView decorates the caller's listener or adapter before
 * delegating to the wrapped ad. Mode 0 wraps the listener in an ImpressionListener. Mode 1 wraps
 * the adapter in a RemoteThemeCallback. Any other value joins a CollapsibleListener with the
 * caller's listener.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.controller.placement.Placement;

public final class VariantAd extends InlineAdWrapper {
    public final int mode;

    public VariantAd(@NonNull Placement placement, @NonNull InlineAd ad, int mode) {
        super(placement, ad);
        this.mode = mode;
    }

    /**
     * Follows delegate links until it finds a NativeTemplate. For example, a RemoteThemeCallback
     * around a NativeTemplate returns that template, while null or any other adapter returns null.
     */
    public static NativeTemplate findNativeTemplate(InlineAdAdapter adapter) {
        if (adapter instanceof NativeTemplate) {
            return (NativeTemplate) adapter;
        }

        if (adapter instanceof InlineWrapAdapter) {
            return findNativeTemplate(((InlineWrapAdapter) adapter).delegate);
        }

        return null;
    }

    @Nullable
    @Override
    public final View getView(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter) {
        switch (mode) {
            case 0: {
                // The caller's listener may be null; the composite skips null entries.
                ImpressionListener impListener = new ImpressionListener(new InlineListener[]{listener});
                return ad.getView(context, impListener, layoutAdapter);
            }
            case 1: {
                return ad.getView(context, listener, new RemoteThemeCallback(this, layoutAdapter));
            }
            default: {
                // The CollapsibleListener comes first, so its tracking runs before the caller's
                // listener on each event.
                CompositeInlineListener composite = new DefaultInlineListener(new InlineListener[]{new CollapsibleListener(ad, placement), listener});
                NoOpInlineBlock.INSTANCE.invoke(composite);
                return ad.getView(context, composite, layoutAdapter);
            }
        }
    }
}
