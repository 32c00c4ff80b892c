/*
 * getAll returns a new d2_2 on each call, built around a GetAllApp$getAllApp$2 block that receives
 * this instance, whose repository holds the app control cache.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class GetAllApp {
    public final AppControlCache repository;

    public GetAllApp(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 getAll() {
        return new d2_2(new GetAllApp$getAllApp$2(this, null));
    }
}
