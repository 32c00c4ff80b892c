package revenue;

import analytics.AnalyticsProvider;
import analytics.EventParams;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.ads.base.PaidValidLogBlock;

import timber.log.Timber;

/**
 * Revenue listener for both AdMob (paid events) and AppLovin MAX (revenue events): each paid value
 * is logged as JSON under "HakiTracker".
 */
public final class PaidEventListener implements OnPaidEventListener, MaxAdRevenueListener {
    @Override
    public void onPaidEvent(AdValue value) {
        log(value);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        log(ad);
    }

    private static void log(Object paid) {
        EventParams params = new EventParams();
        new PaidValidLogBlock(paid).invoke(params);
        String message = "ads_paid_valid " + (params.bundle.size() > 0 ? HakiCore.gson.toJson(params.bundle) : "");
        AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
    }
}
