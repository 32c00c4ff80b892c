/*
 * getShow returns a new d2_2 on each call, built around a block that receives the boolean flag and
 * this instance; the app control cache is kept in repository.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class GetAppShow {
    public final AppControlCache repository;

    public GetAppShow(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 getShow(boolean z) {
        return new d2_2(new GetAppShow$getAppShow$2(z, this, null));
    }
}
