/*
 * Fetches dummies through DummyApi and turns each one into a domain Dummy with DummyMapper, so
 * callers of NetworkSource get domain objects.
 */
package dev.norletor.controlcenter.framework.datasource.network.implementation

import api.DummyApi
import dev.norletor.controlcenter.business.domain.Dummy
import mapper.DummyMapper
import network.NetworkSource

class DummyNetworkImpl(
    private val api: DummyApi,
    private val mapper: DummyMapper
): NetworkSource {
    override suspend fun getDummies(): List<Dummy> {
        // The result keeps the API's order, and each element maps one-to-one.
        return api.getDummies()
            .map {
                mapper.map(it)
            }
    }
}
