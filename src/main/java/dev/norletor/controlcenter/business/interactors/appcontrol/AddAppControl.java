/*
 * Use case over the app control cache. addApp and addAppList each return a new d2_2 built around a
 * block that receives their argument and this instance, which holds the cache in repository.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.business.domain.AppControl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import java.util.List;

import kotlinx.coroutines.flow.d2_2;

public final class AddAppControl {
    public final AppControlCache repository;

    public AddAppControl(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 addApp(AppControl appControl) {
        return new d2_2(new AddAppControl$addAddApp$1(appControl, this, null));
    }

    public final d2_2 addAppList(List list) {
        return new d2_2(new AddAppControl$addAddAppInit$1(list, this, null));
    }
}
