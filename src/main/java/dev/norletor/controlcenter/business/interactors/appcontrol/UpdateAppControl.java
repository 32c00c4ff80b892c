/*
 * update and updateList cover a single AppControl and a list respectively. Each call returns a new
 * d2_2 built around a block that receives the argument and this instance, which holds the app
 * control cache in repository.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import db.AppControlCache;

import dev.norletor.controlcenter.business.domain.AppControl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;

import java.util.List;

import kotlinx.coroutines.flow.d2_2;

public final class UpdateAppControl {
    public final AppControlCache repository;

    public UpdateAppControl(AppControlCacheImpl appControlCache) {
        this.repository = appControlCache;
    }

    public final d2_2 update(AppControl appControl) {
        return new d2_2(new UpdateAppControl$updateAppControl$1(this, appControl, null));
    }

    public final d2_2 updateList(List list) {
        return new d2_2(new UpdateAppControl$updateListAppControl$1(list, this, null));
    }
}
