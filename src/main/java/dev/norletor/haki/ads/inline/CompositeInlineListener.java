/*
 * Passes each inline ad event on to an array of listeners, skipping null entries, so one listener
 * slot can serve several consumers. Load, impression and click go to the listeners in array order.
 * Load failure and attach go to the listeners and then to an optional Kotlin callback held in a
 * public field. Those two events wrap the whole sequence in a catch-all, so a throwing listener
 * stops the rest and the callback but never reaches the caller. The other three events let
 * exceptions propagate.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dev.norletor.haki.ads.base.AdEventListener;
import dev.norletor.haki.ads.base.AdLoadResult;

public abstract class CompositeInlineListener implements InlineListener {
    /**
     * The array is stored as passed, without copying. It may hold null entries, which every
     * dispatch skips.
     */
    public final InlineListener[] visitors;
    /**
     * Runs after all listeners in onAttached; if null, no callback runs.
     */
    public Function2<Activity, View, Unit> attachCallback;
    /**
     * Runs after all listeners in onLoadFailed with the same result object; if null, no callback
     * runs.
     */
    public Function1<Object, Unit> errorCallback;

    public CompositeInlineListener(@NonNull InlineListener... visitors) {
        this.visitors = visitors;
    }

    @Override
    public final void onLoaded(@NonNull AdLoadResult result) {
        for (AdEventListener visitor : visitors) {
            if (visitor != null) {
                visitor.onLoaded(result);
            }
        }
    }

    /**
     * Unlike the other events this one is not final, so a subclass can add work after the
     * listeners have run.
     */
    @Override
    public void onImpression() {
        for (AdEventListener visitor : visitors) {
            if (visitor != null) {
                visitor.onImpression();
            }
        }
    }

    @Override
    public final void onClicked() {
        for (AdEventListener visitor : visitors) {
            if (visitor != null) {
                visitor.onClicked();
            }
        }
    }

    @Override
    public final void onLoadFailed(@NonNull Object result) {
        try {
            for (AdEventListener visitor : visitors) {
                if (visitor != null) {
                    visitor.onLoadFailed(result);
                }
            }

            // The field is read into a local once, so the null check and the call see the same
            // value.
            Function1<Object, Unit> callback = errorCallback;
            if (callback != null) {
                callback.invoke(result);
            }
        } catch (Throwable ignored) {
            // errors thrown by listeners or the callback are ignored
        }
    }

    @Override
    public void onAttached(@NonNull Activity context, @Nullable View view) {
        try {
            for (InlineListener visitor : visitors) {
                if (visitor != null) {
                    visitor.onAttached(context, view);
                }
            }

            Function2<Activity, View, Unit> callback = this.attachCallback;
            if (callback != null) {
                callback.invoke(context, view);
            }
        } catch (Throwable ignored) {
            // errors thrown by listeners or the callback are ignored
        }
    }
}
