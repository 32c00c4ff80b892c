package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.internal.Preconditions
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.plugin.AppPlugin
import dev.norletor.haki.plugin.PluginProvider
import timber.log.Timber

/** Haki's plugin registry and lifecycle forwarding, and the fullscreen show entry points. */
object HakiUtils {
    /** Set by the app once Haki is configured (HakiOS); createPlacement checks it. */
    @JvmField
    var enabled = false

    @JvmStatic
    fun registerModule(provider: PluginProvider, plugin: AppPlugin) {
        provider.plugins.add(plugin)
    }

    // Each dispatch walks a copy, so a plugin may register another while being called.

    @JvmStatic
    fun dispatchApplicationCreated(provider: PluginProvider, application: Application) {
        ArrayList(provider.plugins).forEach { it.onApplicationCreated(application) }
    }

    @JvmStatic
    fun dispatchActivityCreated(provider: PluginProvider, activity: Activity, bundle: Bundle?) {
        ArrayList(provider.plugins).forEach { it.onActivityCreated(activity, bundle) }
    }

    @JvmStatic
    fun dispatchActivityStarted(provider: PluginProvider, activity: Activity) {
        ArrayList(provider.plugins).forEach { it.onActivityStarted(activity) }
    }

    @JvmStatic
    fun dispatchActivityResumed(provider: PluginProvider, activity: Activity) {
        ArrayList(provider.plugins).forEach { it.onActivityResumed(activity) }
    }

    @JvmStatic
    fun dispatchActivityPaused(provider: PluginProvider, activity: Activity) {
        ArrayList(provider.plugins).forEach { it.onActivityPaused(activity) }
    }

    @JvmStatic
    fun dispatchActivityStopped(provider: PluginProvider, activity: Activity) {
        ArrayList(provider.plugins).forEach { it.onActivityStopped(activity) }
    }

    @JvmStatic
    fun dispatchActivitySaveInstanceState(provider: PluginProvider, activity: Activity, bundle: Bundle) {
        ArrayList(provider.plugins).forEach { it.onActivitySaveInstanceState(activity, bundle) }
    }

    @JvmStatic
    fun dispatchActivityDestroyed(provider: PluginProvider, activity: Activity) {
        ArrayList(provider.plugins).forEach { it.onActivityDestroyed(activity) }
    }

    @JvmStatic
    fun dispatchLifecycleEvent(provider: PluginProvider, owner: LifecycleOwner, event: Lifecycle.Event) {
        ArrayList(provider.plugins).forEach { it.onStateChanged(owner, event) }
    }

    /** Reports a misuse of the library; the caller goes on. */
    @JvmStatic
    fun reportError(message: String) {
        Timber.tag("HakiTracker").e(message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        Preconditions.checkState(expression, message)
    }

    /** Shows the ad (see FullscreenAd.show); onDone gets the result of its whole lifecycle. */
    @JvmStatic
    @JvmOverloads
    fun showFullscreenAd(
        ad: FullscreenAd,
        activity: Activity,
        dialog: AppCompatDialog? = null,
        visitor: FullscreenVisitor? = null,
        timeout: Long? = null,
        onDone: (AdResult) -> Unit,
    ) {
        ad.show(activity, dialog, visitor, timeout, onDone)
    }

    /** Loads the ad now and shows it (see FullscreenAd.lazyShow). */
    @JvmStatic
    @JvmOverloads
    fun lazyShowFullscreenAd(
        ad: FullscreenAd,
        activity: Activity,
        dialog: AppCompatDialog? = null,
        visitor: FullscreenVisitor? = null,
        timeout: Long? = null,
        onDone: (AdResult) -> Unit,
    ) {
        ad.lazyShow(activity, dialog, visitor, timeout, onDone)
    }
}
