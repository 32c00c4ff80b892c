package mapper

import api.DummyResponse
import app.data.entity.DummyEntity
import dev.norletor.controlcenter.business.domain.Dummy

/**
 * Converts a domain Dummy to its table row, and a dummy from the API to the domain Dummy.
 */
class DummyMapper {
    fun mapToEntity(dummy: Dummy): DummyEntity = DummyEntity(dummy.id, dummy.name, dummy.desc)

    fun map(response: DummyResponse): Dummy = Dummy(response.id, response.name, response.desc)
}
