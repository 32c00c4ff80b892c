/*
 * Shares the load-then-show flow for fullscreen ads, leaving the actual loading and displaying to
 * subclasses through loadAd and showAd. show picks one of three paths: report success if a timed
 * show job already exists, wait on a running preload through launchShowWithTimeout, or fall back
 * to lazyShow. lazyShow chains the caller's visitor with dialog handling, starts a timeout, shows
 * the optional dialog and then calls preload. preload either hands over a finished preload no
 * older than an hour or starts a fresh load, and handleShowResult turns a load result into visitor
 * calls and a show.
 */
package dev.norletor.haki.ads.adapter;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import app.util2.AppUtilsKt;

import dev.norletor.haki.ads.base.AdResultFailure;
import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;
import dev.norletor.haki.ads.base.AdResultSuccess;
import dev.norletor.haki.ads.base.LoadedAd;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.FullscreenState;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors;
import dev.norletor.haki.entry.HakiEntry;

import app.util4.GuardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import timber.log.Timber;

import util.once.Once;
import util.once.TimeoutHandler;

public abstract class FullscreenAdapterBase extends BaseAdapter implements FullscreenAd {
	/**
	 * Millisecond timestamp that preload compares with the current time to decide whether a stored
	 * preload is still fresh enough to reuse.
	 */
	public long loadTime;
	/**
	 * Holds the deferred result of a coroutine preload; a null value means no preload is stored,
	 * and preload clears it once the result is handed out.
	 */
	public final Once preloaded = new Once();
	/**
	 * Once set, every later show call reports success immediately instead of loading or showing
	 * again.
	 */
	public Job showJob;

	public FullscreenAdapterBase(String unitId) {
		super(unitId);
	}

	@Override
	public void show(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1<? super AdResult, Unit> onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
		if (showJob != null) {
			onLifecycleCompleted.invoke(new AdResultSuccess("Ad Showed Showing!"));
		} else {
			// a preload is still running: wait for it instead of loading again
			if (preloaded.value != null && !preloaded.isCompleted()) {
				Timber.tag(getClass().getSimpleName()).d("ads_preloaded: isLoading, await to get ad");
				showJob = ShowWithTimeoutKt.launchShowWithTimeout(this, timeoutInMillis, activity,
					lifecycleOwner, visitor, onLifecycleCompleted);
			} else {
				lazyShow(activity, lifecycleOwner, visitor, timeoutInMillis, onLifecycleCompleted);
			}
		}
	}

	@Override
	public void lazyShow(Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor, Long timeoutInMillis, Function1<? super AdResult, Unit> onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
		// The caller's visitor is wrapped first so that dialog dismissal is configured before the
		// lifecycle listeners are attached on the outer layer.
		final var visitorSafe = FullscreenVisitors.create(
			visitor,
			new FullscreenVisitor[0],
			new DialogDismissConfigurator(lifecycleOwner)
		);
		final var onAdListener = FullscreenVisitors.create(
			visitorSafe,
			new FullscreenVisitor[0],
			chain -> {
				// Load or show failures and the dismiss each end the lifecycle once.
				chain.onErrorListener = error -> onLifecycleCompleted.invoke(new AdResultFailure(error));
				chain.onShowFailedListener = error -> onLifecycleCompleted.invoke(new AdResultFailure(error));
				chain.onDismissedListener = () -> onLifecycleCompleted.invoke(new AdResultSuccess());
				return Unit.INSTANCE;
			}
		);
		// A null timeout means the configured default from HakiEntry is used, so every lazy show
		// is bounded by some timeout.
		var timeout = timeoutInMillis;
		if (timeoutInMillis == null)
			timeout = HakiEntry.fullscreenTimeout.getValue();
		// On timeout the handler is marked done and the load is reported as failed.
		final var timerScope = new TimeoutHandler(timeout, () -> {
			onAdListener.onLoadFailed(new AdLoadError("timeout"));
			return Unit.INSTANCE;
		});
		// The timer is posted before the load starts, so a load that never calls back still ends
		// in a "timeout" load failure.
		timerScope.postDelayed(timerScope.timeoutRunnable, timerScope.delayMillis);
		timerScope.startedAt = System.currentTimeMillis();
		// The dialog is shown before loading begins, so it is visible for the whole wait.
		if (lifecycleOwner != null) GuardUtils.showSafely(lifecycleOwner);
		preload(activity, new LazyShowLoadCallback(timerScope, lifecycleOwner, this, activity, onAdListener));
	}

	@Override
	public final void preload(Activity activity, Function1<? super AdLoadResult, Unit> onLifecycleCompleted) {
		GuardUtils.requireNonNullParam(activity, "activity");
		// a preloaded ad is reused for at most one hour
		if (this.preloaded.value != null && System.currentTimeMillis() - this.loadTime < 3600000L) {
			if (this.preloaded.isCompleted()) {
				Timber.tag(getClass().getSimpleName()).d("ads_loading: using preloadAd");
				if (onLifecycleCompleted != null) {
					final var params = preloaded.value;
					GuardUtils.requireNonNull(params);
					// The stored deferred is cleared before the callback runs, so a completed
					// preload is handed to at most one caller.
					preloaded.value = null;
					onLifecycleCompleted.invoke(((Deferred<AdLoadResult>) params).getCompleted());
				}
			}
		} else {
			// With a callback the subclass loads directly; without one the load runs as a
			// coroutine whose deferred is kept for a later show or preload.
			if (onLifecycleCompleted != null) {
				Timber.tag(getClass().getSimpleName()).d("ads_loading: using callback");
				this.loadAd(activity, onLifecycleCompleted);
			} else {
				Timber.tag(getClass().getSimpleName()).d("ads_loading: using coroutine");
				this.preloaded.value = AwaitPreloadKt.asyncPreload(this, activity);
			}
		}
	}

	public abstract void showAd(Activity activity, Object adOrDeferredAd, FullscreenVisitor visitor);

	public abstract void loadAd(Activity activity, Function1<? super AdLoadResult, Unit> onLifecycleCompleted);

	public static final void handleShowResult(FullscreenAdapterBase loader, AdLoadResult adOrFail, Activity activity, AppCompatDialog lifecycleOwner, FullscreenVisitor visitor) {
		// A null result is turned into a load failure, so the visitor always hears back for null,
		// error and loaded results; any other result type gets no call.
		if (adOrFail == null) {
			visitor.onLoadFailed(new AdLoadError("internal haki error"));
		} else
			if (adOrFail instanceof AdLoadError) {
				visitor.onLoadFailed(adOrFail);
			} else if (adOrFail instanceof LoadedAd) {
				// onLoaded is reported even when the show is then refused, so a visitor may see
				// onLoaded followed by onShowFailed.
				visitor.onLoaded(adOrFail);
				// The ad is shown only while the activity is alive and the shared fullscreen lock
				// is free; otherwise the visitor gets a show failure.
				if (AppUtilsKt.isActivityAlive(activity) && FullscreenState.adLock.isAvailable()) {
					loader.showAd(activity, ((LoadedAd) adOrFail).ad, visitor);
				} else {
					visitor.onShowFailed(new AdResultFailure("adLock unavailable"));
				}
			}
	}
}
