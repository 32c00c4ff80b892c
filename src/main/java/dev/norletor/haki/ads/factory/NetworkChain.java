package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.inline.InlineAd;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Base for an ad made of an ordered list of networks plus a fallback ad. network() and unitId()
 * both come from the first element of networks, not from the fallback.
 */
public abstract class NetworkChain implements Ad {

    public final Ad fallback;
    public final List<? extends Ad> networks;

    /**
     * The list is stored by reference, so changes made to it later show up in every query on this
     * chain.
     */
    public NetworkChain(List<? extends Ad> networks, Ad fallback) {
        GuardUtils.checkNotNullParameter(networks, "networks");
        GuardUtils.checkNotNullParameter(fallback, "fallback");
        this.networks = networks;
        this.fallback = fallback;
    }

    /**
     * Keeps list order and skips elements that are not FullscreenAd. Each call builds a new list,
     * which is empty when nothing matches.
     */
    public final ArrayList<FullscreenAd> fullscreenNetworks() {
        Iterable<? extends Ad> source = this.networks;
        ArrayList<FullscreenAd> destination = new ArrayList<>();
        for (Object element : source) {
            if (element instanceof FullscreenAd) {
                destination.add((FullscreenAd) element);
            }
        }
        return destination;
    }

    /**
     * Same filter as above for InlineAd elements.
     */
    public final ArrayList<InlineAd> inlineNetworks() {
        Iterable<? extends Ad> source = this.networks;
        ArrayList<InlineAd> destination = new ArrayList<>();
        for (Object element : source) {
            if (element instanceof InlineAd) {
                destination.add((InlineAd) element);
            }
        }
        return destination;
    }

    // Picks the ad of the given network, else the first network's ad, else the fallback.
    public final Ad findNetwork(Network network) {
        Ad ad;
        GuardUtils.checkNotNullParameter(network, "network");
        List<? extends Ad> list = this.networks;
        Iterator<? extends Ad> it = list.iterator();
        // Linear scan that compares with ==. The first match wins, so a later element with the
        // same network is never returned.
        while (true) {
            if (!it.hasNext()) {
                ad = null;
                break;
            }
            Ad next = it.next();
            if (next.network() == network) {
                ad = next;
                break;
            }
        }
        Ad found = ad;
        if (found != null) {
            return found;
        }
        // Reached only when nothing matched. The fallback is returned only when the list is empty.
        Ad firstNetwork = (Ad) CollectionsKt.firstOrNull(list);
        return firstNetwork == null ? this.fallback : firstNetwork;
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final Network network() {
        return ((Ad) CollectionsKt.first(this.networks)).network();
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final String unitId() {
        return ((Ad) CollectionsKt.first(this.networks)).unitId();
    }
}
