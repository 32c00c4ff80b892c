// Stand-in for AppLovin MAX's MaxAd: a loaded ad; placeholders name "AppLovin" as their network.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
