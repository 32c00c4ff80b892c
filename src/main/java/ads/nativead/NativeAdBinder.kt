/*
 * Binds three unrelated callback roles onto one object, and each entry point casts the five
 * constructor values to different types. A wrong type therefore fails with ClassCastException at
 * the first cast. apply builds a reactive chain over the items of a ListResponse. The chain
 * applies a StreamManager callback and a step built from the key, then the three Mapper stages. It
 * collects and sorts the results, then maps them with a KeyedManagerCallback. onNativeAdLoaded
 * inflates a NativeAdView, fills and registers its asset views, returns it through the shared
 * ObjectRef and notifies the inline listener. then finishes a remote config fetch once the
 * installation ID and token tasks are done.
 */
package ads.nativead

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import auth.TokenResult
import com.controlcenter.ios.controlcenter.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import configfetch.RemoteConfigFetcher
import continuations.ResultContinuation
import dev.norletor.haki.ads.adapter.admob.AdmobNativeAd
import dev.norletor.haki.ads.base.LoadedAd
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.exception.HakiException
import io.reactivex.internal.util.ArrayListSupplier
import java.util.Date
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import logging.AppLogger
import ordering.OrderRule
import proto.ListResponse
import revenue.PaidEventListener
import rx.BaseFlowable
import rxfunctions.Mapper
import sorting.ListSorter

/**
 * Shared callback holding five captured values; which of them are used depends on the
 * entry point: stream mapping, native ad binding or the remote config fetch continuation.
 */
class NativeAdBinder(
    @JvmField val adapter: Any?,
    @JvmField val context: Any?,
    @JvmField val host: Any?,
    @JvmField val listener: Any?,
    @JvmField val callback: Any?
) : Mapper, Continuation<Any?, Any?>, NativeAd.OnNativeAdLoadedListener {

    /**
     * adapter is the StreamManager and context is the string key. host, listener and callback are
     * the Mapper stages, applied in that order. o must be a ListResponse.
     */
    override fun apply(o: Any?): Any? {
        val manager = adapter as StreamManager
        val key = context as String
        val firstStage = host as Mapper
        val secondStage = listener as Mapper
        val thirdStage = callback as Mapper
        val response = o as ListResponse
        val items = response.getItemsList()
        val defaultBufferSize = BaseFlowable.bufferSize
        // A null item list fails at once with NullPointerException, before any stream is built.
        if (items == null) {
            throw NullPointerException("source is null")
        }
        val fromItems = io.reactivex.internal.operators.flowable.w_2(items, 1)
        val managerFunction = ManagerCallback(manager, 2)
        val filtered = io.reactivex.internal.operators.flowable.q0_2(fromItems, managerFunction, 1)
        val keyFilter = androidx.room.a(key)
        // The stage order follows the constructor order host, listener, callback, so swapping
        // those arguments changes the order in which the stages run.
        val mapped: io.reactivex.internal.operators.flowable.u_2 =
            io.reactivex.internal.operators.flowable.q0_2(filtered, keyFilter, 1)
                .a(firstStage).a(secondStage).a(thirdStage)
        val order = OrderRule(22)
        val callable: Callable<*> = ArrayListSupplier.asCallable<Any?>()
        // ArrayListSupplier provides the ArrayList used for collecting, and ListSorter then orders
        // it with OrderRule(22).
        val collected = io.reactivex.internal.operators.flowable.q0_2(mapped, callable, 0)
        val sorter = ListSorter(order, 14)
        val sorted = io.reactivex.internal.operators.flowable.q0_2(collected, sorter, 2)
        val bufferSize = BaseFlowable.bufferSize
        io.reactivex.internal.functions.c_2.c(bufferSize, "bufferSize")
        val buffered = io.reactivex.internal.operators.flowable.v_2(sorted, bufferSize)
        val firstItem = io.reactivex.internal.operators.flowable.p_2(buffered)
        // The final mapping reuses the same manager and key that were used at the start of the
        // chain.
        val resultMapper = KeyedManagerCallback(manager, key, 1)
        return io.reactivex.internal.operators.maybe.j_2(firstItem, resultMapper, 0)
    }

    /**
     * adapter is the owning AdmobNativeAd and context is the ObjectRef that receives the view.
     * host is the Activity used for inflation and resources. listener and callback are the
     * optional InlineAdAdapter and InlineListener. The ad the owner held before is destroyed
     * before the new one is bound.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val owner = adapter as AdmobNativeAd
        @Suppress("UNCHECKED_CAST")
        val adViewRef = context as Ref.ObjectRef<Any?>
        val activity = host as Activity
        val inlineAdAdapter = listener as InlineAdAdapter?
        val inlineListener = callback as InlineListener?
        owner.nativeAd?.destroy()
        var sourceName: String? = null
        val customLayoutId: Int? = inlineAdAdapter?.layout()?.layoutId
        // A layout id from the inline adapter wins over owner.layoutId. If the adapter, its
        // layout() or the id is null, owner.layoutId is inflated instead. The inflated root must
        // be a NativeAdView, or the cast below throws.
        val view = LayoutInflater.from(activity).inflate(customLayoutId ?: owner.layoutId, null)
        val nativeAdView = view as NativeAdView
        val optionsView: FrameLayout? = nativeAdView.findViewById(R.id.haki_ad_native_options_view)
        // The options view, when the layout has one, is set to GONE (8), so it takes no space.
        if (optionsView != null) {
            optionsView.visibility = 8
        }
        val headlineView: View? = nativeAdView.findViewById(R.id.haki_ad_native_headline)
        AppLogger.shared.log(
            activity.resources.getResourceEntryName(R.id.haki_ad_native_headline) + " 2131362308 found"
        )
        // The headline is required. Without it HakiException is thrown before adViewRef is set or
        // the listener is told, yet the previous ad has already been destroyed.
        if (headlineView == null) {
            throw HakiException(
                activity.resources.getResourceEntryName(R.id.haki_ad_native_headline) + " 2131362308 not found"
            )
        }
        val headline = headlineView as TextView
        headline.text = nativeAd.headline
        nativeAdView.setHeadlineView(headline)
        val bodyView = com.google.android.material.internal.j_2.n(
            nativeAdView, activity, R.id.haki_ad_native_body
        ) as TextView?
        if (bodyView != null) {
            val body = nativeAd.body
            // The body keeps its layout space but is INVISIBLE (4) when it is null or empty. A
            // body of one character or more is shown.
            bodyView.visibility = if (body != null && body.length != 0) 0 else 4
            bodyView.text = nativeAd.body
        }
        // The body view is registered even when the layout lacks it, in which case null is passed.
        nativeAdView.setBodyView(bodyView)
        val callToAction = com.google.android.material.internal.j_2.n(
            nativeAdView, activity, R.id.haki_ad_native_button
        ) as Button?
        if (callToAction == null) {
            // A layout without the button fails with a plain Exception. A missing call-to-action
            // text only makes the button INVISIBLE.
            throw Exception("R.id.ad_call_to_action not found")
        }
        if (nativeAd.callToAction == null) {
            callToAction.visibility = 4
        } else {
            callToAction.visibility = 0
            callToAction.text = nativeAd.callToAction
        }
        nativeAdView.setCallToActionView(callToAction)
        val iconView = com.google.android.material.internal.j_2.n(
            nativeAdView, activity, R.id.haki_ad_native_icon
        ) as ImageView?
        if (iconView != null) {
            // The icon uses GONE (8) rather than INVISIBLE when the ad has none, so the
            // surrounding layout closes the gap.
            if (nativeAd.icon == null) {
                iconView.visibility = 8
            } else {
                val icon = nativeAd.icon
                iconView.setImageDrawable(icon?.drawable)
                iconView.visibility = 0
            }
        }
        nativeAdView.setIconView(iconView)
        val starRatingView = com.google.android.material.internal.j_2.n(
            nativeAdView, activity, R.id.haki_ad_native_rating
        ) as RatingBar?
        if (starRatingView != null) {
            if (nativeAd.starRating == null) {
                starRatingView.visibility = 4
            } else {
                val starRating = nativeAd.starRating
                // This branch runs only when starRating is non-null. The Double is narrowed to the
                // Float that RatingBar takes, so 4.5 becomes 4.5f.
                starRatingView.rating = starRating!!.toFloat()
                starRatingView.visibility = 0
            }
        }
        nativeAdView.setStarRatingView(starRatingView)
        val advertiserView: TextView? = nativeAdView.findViewById(R.id.haki_ad_native_advertiser)
        if (advertiserView != null) {
            if (nativeAd.advertiser == null) {
                advertiserView.visibility = 4
            } else {
                advertiserView.text = nativeAd.advertiser
                advertiserView.visibility = 0
            }
        }
        nativeAdView.setAdvertiserView(advertiserView)
        val mediaView = com.google.android.material.internal.j_2.n(
            nativeAdView, activity, R.id.haki_ad_native_media
        ) as MediaView?
        if (mediaView != null) {
            val mediaContent = nativeAd.mediaContent
            // Media content is assigned only when present. Otherwise the media view stays as it
            // was inflated, but it is still registered below.
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent)
            }
        }
        nativeAdView.setMediaView(mediaView)
        // setNativeAd comes after all asset views are registered, as the Google Mobile Ads SDK
        // expects, so clicks and impressions are tied to those views.
        nativeAdView.setNativeAd(nativeAd)
        // Storing the view in the shared ObjectRef lets whoever created the ref reach the bound
        // view after this callback returns.
        adViewRef.element = nativeAdView
        // sourceName stays null unless both responseInfo and its loadedAdapterResponseInfo are
        // present.
        if (inlineListener != null) {
            val responseInfo = nativeAd.responseInfo
            if (responseInfo != null) {
                val loadedAdapterResponseInfo = responseInfo.loadedAdapterResponseInfo
                if (loadedAdapterResponseInfo != null) {
                    sourceName = loadedAdapterResponseInfo.adSourceName
                }
            }
            inlineListener.onLoaded(LoadedAd(nativeAd, sourceName))
        }
        if (inlineListener != null) {
            // onAttached runs after onLoaded and receives the same view just stored in adViewRef.
            inlineListener.onAttached(activity, adViewRef.element as View)
        }
        nativeAd.setOnPaidEventListener(PaidEventListener())
        // Keeping the ad on the owner is what lets the next load destroy it at the start of this
        // method.
        owner.nativeAd = nativeAd
    }

    /**
     * adapter is the RemoteConfigFetcher. context and host are the installation ID and token
     * tasks, listener is the fetch time and callback holds the custom headers. The ID task is
     * checked first, so when both tasks fail only the ID failure is reported.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetcher = adapter as RemoteConfigFetcher
        val installationIdTask = context as Task<*>
        val installationTokenTask = host as Task<*>
        val fetchTime = listener as Date
        val customHeaders = callback as Map<*, *>
        val intervals = RemoteConfigFetcher.intervals
        var result: Task<*>
        if (!installationIdTask.isSuccessful) {
            result = Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.exception
                )
            )
        } else if (!installationTokenTask.isSuccessful) {
            result = Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.exception
                )
            )
        } else {
            val installationId = installationIdTask.result as String
            val token = (installationTokenTask.result as TokenResult).token
            try {
                val response = fetcher.fetch(installationId, token, fetchTime, customHeaders)
                // A non-zero status is returned as it is, without touching the store. Status 0
                // writes response.content to fetcher.store and, once the write succeeds, continues
                // on fetcher.executor with ResultContinuation(response, 5). A failed write
                // therefore fails the returned task.
                result = if (response.status != 0) {
                    Tasks.forResult(response)
                } else {
                    fetcher.store.put(response.content)
                        .onSuccessTask(fetcher.executor, ResultContinuation(response, 5))
                }
            } catch (e: FirebaseRemoteConfigException) {
                // Only FirebaseRemoteConfigException becomes a failed task; any other exception
                // from fetch propagates out of then.
                result = Tasks.forException<Any?>(e)
            }
        }
        return result
    }
}
