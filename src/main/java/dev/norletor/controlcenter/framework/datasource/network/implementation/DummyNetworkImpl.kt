package dev.norletor.controlcenter.framework.datasource.network.implementation

import api.DummyApi
import mapper.DummyMapper
import networksource.NetworkSource

class DummyNetworkImpl(
    private val api: DummyApi,
    private val mapper: DummyMapper
): NetworkSource {
    /**
     * Each API item maps one to one, so order and count carry over.
     */
    override suspend fun getDummies(): List<Dummy> {
        return api.getDummies()
            .map {
                mapper.map(it)
            }
    }
}
