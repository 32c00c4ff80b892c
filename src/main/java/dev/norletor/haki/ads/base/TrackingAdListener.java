/*
 * Records ad lifecycle events for one ad unit at one placement. logEvent writes a tagged log line,
 * and sendEvent also sends an analytics event. Both build the same five keys, each made of the
 * event name plus a suffix and filled from the ad and the placement. A callback can then add more
 * keys. Load, impression and click callbacks go to logEvent, and a click also goes to sendEvent.
 * Subclasses may override onImpression and onClicked, but the two load callbacks are final.
 */
package dev.norletor.haki.ads.base;

import android.os.Bundle;

import analytics.AnalyticsProvider;
import analytics.EventParams;
import dev.norletor.haki.HakiCore;
import dev.norletor.haki.controller.placement.Placement;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public abstract class TrackingAdListener implements AdEventListener {

    /**
     * Supplies the unit ID, type and network for every event.
     */
    public final Ad ad;

    /**
     * Supplies the placement ID and placement text for every event.
     */
    public final Placement placement;

    public TrackingAdListener(Ad ad, Placement placement) {
        this.ad = ad;
        this.placement = placement;
    }

    /**
     * Logs an ad event; when bit 4 of mask is set, the default parameter callback is used.
     */
    public static void logEvent(
            TrackingAdListener baseTracker,
            final String eventPrefix,
            Function1 withParams,
            int mask
    ) {
        // The callers that pass mask 6 get 6 & 4 = 4, so their null callback is replaced with the
        // empty block before it is invoked. Mask 2 from onLoadFailed gives 0 here, so its error
        // block is kept.
        if ((mask & 4) != 0) {
            withParams = EmptyLogBlock.INSTANCE;
        }
        //  EVENT-SPECIFIC PARAMETERS
        EventParams params = new EventParams();

        // Each key is prefixed with the event name, for example "ads_loaded_unit_id".
        String k1 = eventPrefix + "_unit_id";
        params.put(k1,  baseTracker.ad.unitId());

        String k2 = eventPrefix + "_type";
        params.put(k2, baseTracker.ad.type().toString());

        String k3 = eventPrefix + "_network";
        params.put(k3, baseTracker.ad.network().toString());

        String k4 = eventPrefix + "_placement_id";
        params.put(k4, baseTracker.placement.getId());

        String k5 = eventPrefix + "_placement";
        // Newlines in the placement text become " | " so the value reads as a single line.
        params.put(k5, baseTracker.placement.toString().replace("\n", " | "));

        withParams.invoke(params);
        Bundle paramsBundle = params.bundle;
        // Produces text such as "ads_impression {…}". If the bundle is empty, the message is the
        // prefix followed by a trailing space.
        String msg = eventPrefix + " " + (paramsBundle.size() > 0 ? HakiCore.gson.toJson(paramsBundle) : "");

        AnalyticsProvider.log(Timber.tag("HakiTracker"), msg, new Object[0], msg);
    }

    @Override
    public final void onLoadFailed(Object error) {
        logEvent(
                this,
                "ads_load_failed",
                new AdFailedToLoadLogBlock(error),
                2
        );
    }

    @Override
    public final void onLoaded(AdLoadResult adResult) {
        logEvent(
                this,
                "ads_loaded",
                null,
                6
        );
    }

    @Override
    public void onImpression() {
        logEvent(this, "ads_impression", null, 6);
    }

    @Override
    public void onClicked() {
        logEvent(this, "ads_clicked", null, 6);
        // The analytics name carries the enum name of the type, for example
        // "ads_clicked_REWARDED". The keys inside then start with that full name, as in
        // "ads_clicked_REWARDED_unit_id".
        sendEvent("ads_clicked_" + ad.type(), EmptyTrackBlock.INSTANCE);
    }

    /**
     * Sends an analytics event that carries only the five standard keys.
     */
    public static void trackEvent(TrackingAdListener baseTracker, String name) {
        baseTracker.sendEvent(name, EmptyTrackBlock.INSTANCE);
    }

    public final void sendEvent(
            String name,
            Function1 withParams
    ) {
        /* Build */

        Bundle firebaseParams = new Bundle();
        // This set feeds analytics; firebaseParams receives only the trimmed copies of its
        // entries.
        EventParams eventPayload = new EventParams();

        /* EVENT-SPECIFIC PARAMETERS */

        String k1 = name + "_unit_id";
        eventPayload.put(k1,  ad.unitId());

        String k2 = name + "_type";
        eventPayload.put(k2, ad.type().toString());

        String k3 = name + "_network";
        eventPayload.put(k3, ad.network().toString());

        String k4 = name + "_placement_id";
        eventPayload.put(k4, placement.getId());

        String k5 = name + "_placement";
        eventPayload.put(k5, placement.toString().replace("\n", " | "));

        // The callback runs here and again for the log copy below, so any side effect it has
        // happens twice per sendEvent call.
        withParams.invoke(eventPayload);

        Bundle payloadBundle = eventPayload.bundle;
        Set<String> keySet = payloadBundle.keySet();
        // Every key goes through copyTruncated with a limit of 100 before reaching analytics; only
        // the log copy keeps the untrimmed values.
        for (String key : keySet) {
            AnalyticsProvider.copyTruncated(payloadBundle, key, 100, firebaseParams, key);
        }

        /* _logTo analytics */

        AnalyticsProvider.get().logEvent(name, firebaseParams);

        /* _logTo AppLogger */

        EventParams bundleParameters = new EventParams();

        /* EVENT-SPECIFIC PARAMETERS */

        bundleParameters.put(name + "_unit_id",  ad.unitId());
        // The log copy is rebuilt from scratch with the same five keys, so it never sees the
        // trimmed values.
        bundleParameters.put(name + "_type", ad.type().toString());
        bundleParameters.put(name + "_network", ad.network().toString());
        bundleParameters.put(name + "_placement_id", placement.getId());
        bundleParameters.put(name + "_placement", placement.toString().replace("\n", " | "));

        withParams.invoke(bundleParameters);
        Bundle logBundle = bundleParameters.bundle;
        String str2 = name + " " + (logBundle.size() > 0 ? HakiCore.gson.toJson(logBundle) : "");

        AnalyticsProvider.log(Timber.tag("HakiTracker"), str2, new Object[0], str2);
    }
}
