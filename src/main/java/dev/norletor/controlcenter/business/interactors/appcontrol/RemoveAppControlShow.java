/*
 * removeShow takes one AppControl and returns a new d2_2, built around a block that receives that
 * object and this instance. The instance holds the app control cache in repository.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.business.domain.AppControl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class RemoveAppControlShow {
    public final AppControlCache repository;

    public RemoveAppControlShow(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 removeShow(AppControl appControl) {
        return new d2_2(new RemoveAppControlShow$removeAppControlShow$1(appControl, this, null));
    }
}
