package dev.norletor.haki.ads.adapter;

import android.app.Activity;

import androidx.appcompat.app.k_2;

import app.util2.AppUtilsKt;

import com.afollestad.materialdialogs.utils.a;

import concurrent.BundleUtils;

import dev.norletor.haki.ads.base.AdError2;
import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.AdResult2;
import dev.norletor.haki.ads.base.AdResultSuccess;
import dev.norletor.haki.ads.base.LoadedAd;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenState;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors;
import dev.norletor.haki.entry.HakiEntry;

import app.util4.GuardUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.b1_2;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.internal.n_2;

import logging.AppLogger;

import util.once.Once;
import support.TimeoutTimer;

/**
 * Fullscreen ad with a single cached preload. preloaded holds a pending or finished load, and
 * showJob is set while a show waits on that load.
 */
public abstract class FullscreenAdapterBase extends BaseAdapter implements FullscreenAd {
	public long loadTime;
	public final Once preloaded = new Once();
	public b1_2 showJob;

	public FullscreenAdapterBase(String unitId) {
		super(unitId);
	}

	@Override
	public void show(Activity activity, k_2 lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1 onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
		// A show is already waiting on a preload. This caller is told of success at once, and no
		// second show starts.
		if (showJob != null) {
			onLifecycleCompleted.invoke(new AdResultSuccess("Ad Showed Showing!", 2));
		} else {
			// a preload is still running: wait for it instead of loading again
			if (preloaded.value != null && !preloaded.isCompleted()) {
				a.T(AppLogger.INSTANCE, this).debug("ads_preloaded: isLoading, await to get ad");
				// The waiting show is kept in showJob, so repeated show calls take the branch
				// above instead of launching again.
				showJob = BundleUtils.launch(b0_2.c(n_2.a), null, null, new HakiFullscreenBase$show$1(timeoutInMillis, this, activity,
					lifecycleOwner, visitor, onLifecycleCompleted, null), 3);
			} else {
				// With no preload, or a finished one, the show goes through preload, which either
				// reuses the cached result or loads fresh.
				lazyShow(activity, lifecycleOwner, visitor, timeoutInMillis, onLifecycleCompleted);
			}
		}
	}

	@Override
	public void lazyShow(Activity activity, k_2 lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1 onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
		final var visitorSafe = FullscreenVisitors.create(
			visitor,
			new FullscreenVisitor[0],
			new HakiFullscreenBase$lazyShow$_listener$1(lifecycleOwner)
		);
		// The caller's visitor is wrapped twice. onAdListener, the outer layer, is what the
		// timeout and the load report to.
		final var onAdListener = FullscreenVisitors.create(
			visitorSafe,
			new FullscreenVisitor[0],
			new HakiFullscreenBase$onAdListener$1(onLifecycleCompleted)
		);
		var timeout = timeoutInMillis;
		// A null timeout falls back to the configured fullscreen default.
		if (timeoutInMillis == null)
			timeout = ((Number) HakiEntry.fullscreenTimeout.value.getValue()).longValue();
		final var timeoutHandler = new HakiFullscreenBase$lazyShow$timeoutHandler$1(onAdListener);
		final var timerScope = new TimeoutTimer(timeout, timeoutHandler);
		// The timer is armed before the load starts, so the timeout covers the load as well as the
		// show.
		timerScope.postDelayed(timerScope.timeoutRunnable, timerScope.delayMillis);
		timerScope.startTime = System.currentTimeMillis();
		if (lifecycleOwner != null) GuardUtils.showSafely(lifecycleOwner);
		preload(activity, new HakiFullscreenBase$lazyShow$2(timerScope, lifecycleOwner, this, activity, onAdListener));
	}

	@Override
	public final void preload(Activity activity, Function1 onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		// a preloaded ad is reused for at most one hour
		if (this.preloaded.value != null && System.currentTimeMillis() - this.loadTime < 3600000L) {
			// A load that is still running leaves the callback uncalled here; show() awaits that
			// load instead.
			if (this.preloaded.isCompleted()) {
				a.T(AppLogger.INSTANCE, this).debug("ads_loading: using preloadAd");
				if (onLifecycleCompleted != null) {
					final var params = preloaded.value;
					GuardUtils.requireNonNull(params);
					// The cache is cleared before the callback, so a cached ad is handed out only
					// once and the next call loads fresh.
					preloaded.value = null;
					onLifecycleCompleted.invoke(((e0_2) params).c());
				}
			}
		} else {
			// With a callback, the result goes straight to it and nothing is cached. Without one,
			// the pending load is stored for a later show.
			if (onLifecycleCompleted != null) {
				a.T(AppLogger.INSTANCE, this).debug("ads_loading: using callback");
				this.loadAd(activity, onLifecycleCompleted);
			} else {
				a.T(AppLogger.INSTANCE, this).debug("ads_loading: using coroutine");
				this.preloaded.value = BundleUtils.async(b0_2.c(n_2.a), new HakiFullscreenBase$load$1(this, activity, null));
			}
		}
	}

	public abstract void showAd(Activity activity, Object adOrDeferredAd, FullscreenVisitor visitor);

	public abstract void loadAd(Activity activity, Function1 onLifecycleCompleted);

	/**
	 * A null result or a load error goes to onAdFailedToLoad. A loaded ad goes to onAdLoaded and
	 * is shown only if the activity is alive and the ad lock is free; otherwise onAdFailedToShow
	 * is called. Any other result type produces no call.
	 */
	public static final void handleShowResult(FullscreenAdapterBase loader, AdResult2 adOrFail, Activity activity, k_2 lifecycleOwner, FullscreenVisitor visitor) {
		if (adOrFail == null) {
			visitor.onAdFailedToLoad(new AdLoadError("internal haki error"));
		} else
			if (adOrFail instanceof AdLoadError) {
				visitor.onAdFailedToLoad(adOrFail);
			} else if (adOrFail instanceof LoadedAd) {
				visitor.onAdLoaded(adOrFail);
				if (AppUtilsKt.isActivityAlive(activity) && FullscreenState.adLock.isAvailable()) {
					loader.showAd(activity, ((LoadedAd) adOrFail).ad, visitor);
				} else {
					visitor.onAdFailedToShow(new AdError2("adLock unavailable"));
				}
			}
	}
}
