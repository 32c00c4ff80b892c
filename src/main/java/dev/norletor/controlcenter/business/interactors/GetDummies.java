/*
 * Pairs a dummy cache with a network source. getDummies returns a new d2_2 on each call, built
 * around a GetDummies$getDummies$2 block that receives this instance and true. The constructor
 * takes the concrete implementations but stores them as their interface types.
 */
package dev.norletor.controlcenter.business.interactors;

import db.DummyCache;

import dev.norletor.controlcenter.framework.datasource.cache.implementation.DummyCacheImpl;
import dev.norletor.controlcenter.framework.datasource.network.implementation.NetworkSourceImpl;

import network.NetworkSource;

import kotlinx.coroutines.flow.d2_2;

public final class GetDummies {
    public final DummyCache dummyRepository;
    public final NetworkSource networkSource;

    public GetDummies(DummyCacheImpl dummyCache, NetworkSourceImpl networkSourceImpl) {
        this.dummyRepository = dummyCache;
        this.networkSource = networkSourceImpl;
    }

    public final d2_2 getDummies() {
        return new d2_2(new GetDummies$getDummies$2(this, true, null));
    }
}
