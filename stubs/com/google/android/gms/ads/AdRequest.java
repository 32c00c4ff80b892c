// Stand-in for Google Mobile Ads' AdRequest: a request for one placeholder ad. Network extras
// (e.g. AdMob's "collapsible") are accepted; the placeholder does not use them.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
