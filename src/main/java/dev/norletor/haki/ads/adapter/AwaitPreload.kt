package dev.norletor.haki.ads.adapter

import android.app.Activity
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.base.LoadedAd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

/** Starts a preload on the main thread and keeps it as a Deferred (FullscreenAdapterBase.preload). */
fun asyncPreload(adapter: FullscreenAdapterBase, activity: Activity): Deferred<AdLoadResult> =
    CoroutineScope(Dispatchers.Main).async { awaitPreload(adapter, activity) }

/**
 * Loads an ad and suspends until the result is known.
 */
internal suspend fun awaitPreload(adapter: FullscreenAdapterBase, activity: Activity): AdLoadResult =
    suspendCoroutine { continuation ->
        adapter.loadAd(activity) { result ->
            if (result is LoadedAd) {
                Timber.d("ads_preloaded_loading: loaded")
                // Load time is recorded only for a successful load.
                adapter.loadTime = System.currentTimeMillis()
            }
            // The loader must call back once, since a second resume throws IllegalStateException.
            continuation.resume(result)
        }
    }
