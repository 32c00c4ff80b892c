package mapper

import app.data.entity.DummyEntity
import dev.norletor.controlcenter.business.domain.Dummy

/**
 * Converts a domain Dummy to its table row.
 */
class DummyMapper {
    fun mapToEntity(dummy: Dummy): DummyEntity = DummyEntity(dummy.id, dummy.name, dummy.desc)
}
