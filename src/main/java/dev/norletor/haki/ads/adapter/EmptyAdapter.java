/*
 * Implements both the fullscreen and inline ad contracts with no real ad behind them. Fullscreen
 * calls end at once: preload reports a load error, and show and lazyShow report a failure, each
 * through the given callback. Inline getView returns an empty, reset container and tells the
 * adapter it was created and completed successfully, while load only checks its activity.
 */
package dev.norletor.haki.ads.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import dev.norletor.haki.ads.base.AdResultFailure;
import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;
import dev.norletor.haki.ads.base.AdResultSuccess;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.inline.InlineAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineContainer;
import dev.norletor.haki.ads.inline.InlineListener;

import app.util4.GuardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EmptyAdapter implements FullscreenAd, InlineAd {

    @Override
    public final View getView(Activity context) {
        GuardUtils.requireNonNullParam(context, "context");
        return getView(context, null, null);
    }

    @Override
    public final View getView(Activity context, InlineAdAdapter listener) {
        GuardUtils.requireNonNullParam(context, "context");
        return getView(context, null, listener);
    }

    /**
     * The listener is ignored; only the adapter gets callbacks, onCreated before
     * onLifecycleCompleted, and only when it is non-null.
     */
    @Override
    public final View getView(Activity context, InlineListener listener, InlineAdAdapter adapter) {
        GuardUtils.requireNonNullParam(context, "context");
        InlineContainer container = new InlineContainer(context);
        container.reset();
        if (adapter != null) adapter.onCreated(container);
        if (adapter != null) adapter.onLifecycleCompleted(new AdResultSuccess(container));
        return container;
    }

    @Override
    public final void preload(Activity activity, Function1<? super AdLoadResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        // A null callback is allowed here, unlike in show, and then nothing is reported at all.
        if (onLifecycleCompleted != null) onLifecycleCompleted.invoke(new AdLoadError("EmptyFullscreen"));
    }

    @Override
    public final void show(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // The failure is reported synchronously, before show returns, so the caller's callback
        // runs on the calling thread.
        onLifecycleCompleted.invoke(new AdResultFailure("EmptyFullscreen"));
    }

    @Override
    public final void load(Activity activity, InlineListener listener, InlineAdAdapter visitor) {
        // This method calls neither the listener nor the visitor, so an inline load through it
        // reports no result.
        GuardUtils.requireNonNullParam(activity, "context");
    }

    @Override
    public String unitId() {
        return "empty";
    }

    @Override
    public final Network network() {
        return Network.ADMOB;
    }

    @Override
    public final void lazyShow(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        onLifecycleCompleted.invoke(new AdResultFailure("EmptyFullscreen"));
    }

    @Override
    public AdType type() {
        return AdType.UNDEFINED;
    }
}
