package dev.norletor.haki.ads.factory;

import android.app.Activity;

import androidx.appcompat.app.k_2;

import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

import app.util4.GuardUtils;

import java.util.List;

import kotlin.collections.r_2;
import kotlin.jvm.functions.Function1;

import app.util.HakiUtils;

/**
 * Every operation goes to the element r_2.L takes from fullscreenNetworks(). Entries in networks
 * that are not FullscreenAd are never used here.
 */
public abstract class FullscreenChain extends NetworkChain implements FullscreenAd {
    public FullscreenChain(List<? extends FullscreenAd> networks, FullscreenAd fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(networks, "networks");
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void load(Activity activity, k_2 lifecycleOwner, FullscreenVisitor visitor, Long timeoutMs, Function1 onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        GuardUtils.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        // The chain and all arguments are captured in HakiFullscreenContainer$show$1, which goes
        // to the helper as its callback.
        HakiUtils.showFullscreenAdWithOptions((FullscreenAd) r_2.L(fullscreenNetworks()), activity, lifecycleOwner, visitor, new HakiFullscreenContainer$show$1(this, activity, lifecycleOwner, visitor, timeoutMs, onLifecycleCompleted), 8);
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void show(Activity activity, k_2 lifecycleOwner, FullscreenVisitor visitor, Long timeoutMs, Function1 onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        GuardUtils.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        HakiUtils.showFullscreenAd((FullscreenAd) r_2.L(fullscreenNetworks()), activity, lifecycleOwner, visitor, new HakiFullscreenContainer$lazyShow$1(this, activity, lifecycleOwner, visitor, timeoutMs, onLifecycleCompleted));
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAd
    public final void preload(Activity activity, Function1 onLifecycleCompleted) {
        GuardUtils.checkNotNullParameter(activity, "activity");
        ((FullscreenAd) r_2.L(fullscreenNetworks())).preload(activity, onLifecycleCompleted);
    }
}
