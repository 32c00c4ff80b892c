/*
 * getById returns a new d2_2 on each call, built around a block that receives this instance and
 * the integer argument; the app control cache sits in repository.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class GetAppById {
    public final AppControlCache repository;

    public GetAppById(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 getById(int i) {
        return new d2_2(new GetAppById$getAppById$2(this, i, null));
    }
}
