/*
 * Base for the AdMob full-screen adapters: it hands the ad unit id to FullscreenAdapterBase and
 * maps a stored network id to a Network value.
 */
package dev.norletor.haki.ads.adapter.admob;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.adapter.FullscreenAdapterBase;
import dev.norletor.haki.ads.base.Network;

public abstract class AdMobBaseAdapter extends FullscreenAdapterBase {
    public final int networkId;

    public AdMobBaseAdapter(String str, int i) {
        super(str);
        this.networkId = i;
        GuardUtils.requireNonNullParam(str, "unitId");
    }

    @Override
    public Network network() {
        // Id 0 gives ADMOB; every other value, including 1 and negatives, gives APPLOVIN.
        int n = this.networkId;
        if (n == 0) {
            return Network.ADMOB;
        } else {
            if (n != 1) {
                return Network.APPLOVIN;
            }
            return Network.APPLOVIN;
        }
    }
}
