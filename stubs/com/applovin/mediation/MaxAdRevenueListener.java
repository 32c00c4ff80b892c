// Stand-in for AppLovin MAX's MaxAdRevenueListener: told when an ad's (zero) revenue is paid.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
