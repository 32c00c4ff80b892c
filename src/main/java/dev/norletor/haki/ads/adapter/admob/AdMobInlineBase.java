/*
 * Base for AdMob inline adapters: it passes the ad unit id to InlineAdapterBase and always reports
 * the ADMOB network.
 */
package dev.norletor.haki.ads.adapter.admob;

import dev.norletor.haki.ads.adapter.InlineAdapterBase;
import dev.norletor.haki.ads.base.Network;

public abstract class AdMobInlineBase extends InlineAdapterBase {

    @Override
    public Network network() {
        return Network.ADMOB;
    }


    public AdMobInlineBase(String str) {
        super(str);
    }
}
