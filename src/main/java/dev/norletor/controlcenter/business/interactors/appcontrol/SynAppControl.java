/*
 * Keeps a Context beside the app control cache. sync takes no arguments and returns a new d2_2
 * built around a block given only this instance, through which both the Context and the cache are
 * reachable.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import android.content.Context;

import db.AppControlCache;

import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class SynAppControl {
    public final Context context;
    public final AppControlCache repository;

    public SynAppControl(Context context2, AppControlCacheImpl appControlCache) {
        this.context = context2;
        this.repository = appControlCache;
    }

    public final d2_2 sync() {
        return new d2_2(new SynAppControl$synAppControl$2(this, null));
    }
}
