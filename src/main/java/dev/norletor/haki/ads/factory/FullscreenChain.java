/*
 * Routes fullscreen show, lazy show and preload to the first FullscreenAd in the chain's network
 * list. show and lazyShow hand that network to HakiUtils helpers, together with a ShowCallback or
 * LazyShowCallback that captures the chain and every caller argument. The caller's timeout reaches
 * only that callback. preload passes the caller's callback straight to the network.
 * fullscreenNetworks() builds a new filtered list on each call, and first() throws
 * NoSuchElementException when no element is a FullscreenAd; in that case the fallback is never
 * reached.
 */
package dev.norletor.haki.ads.factory;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

import app.util4.GuardUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.util.HakiUtils;

/**
 * Every operation goes to the first element of fullscreenNetworks(). Entries in networks that are
 * not FullscreenAd are never used here.
 */
public abstract class FullscreenChain extends NetworkChain implements FullscreenAd {
    public FullscreenChain(List<? extends FullscreenAd> networks, FullscreenAd fallback) {
        super(networks, fallback);
        // These checks repeat the ones NetworkChain's constructor has already made.
        GuardUtils.checkNotNullParameter(networks, "networks");
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void show(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutMs, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        GuardUtils.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        // The chain and all arguments are captured in ShowCallback, which goes to the helper as
        // its callback. The first network gets the default timeout.
        HakiUtils.showFullscreenAd(CollectionsKt.first(fullscreenNetworks()), activity, lifecycleOwner, visitor, null, new ShowCallback(this, activity, lifecycleOwner, visitor, timeoutMs, onLifecycleCompleted));
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void lazyShow(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutMs, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        GuardUtils.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        // Follows the same route as show, but with LazyShowCallback in place of ShowCallback; the
        // network again gets null where a timeout would go.
        HakiUtils.lazyShowFullscreenAd(CollectionsKt.first(fullscreenNetworks()), activity, lifecycleOwner, visitor, null, new LazyShowCallback(this, activity, lifecycleOwner, visitor, timeoutMs, onLifecycleCompleted));
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void preload(Activity activity, Function1<? super AdLoadResult, Unit> onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        // No callback wrapping happens here, so the caller receives the first network's load
        // result directly, with no fallback step.
        CollectionsKt.first(fullscreenNetworks()).preload(activity, onLifecycleCompleted);
    }
}
