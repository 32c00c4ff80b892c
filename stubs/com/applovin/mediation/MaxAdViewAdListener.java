// Stand-in for AppLovin MAX's MaxAdViewAdListener: banner events (placeholders never expand or collapse).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
