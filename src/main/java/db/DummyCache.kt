package db

import dev.norletor.controlcenter.business.domain.Dummy

/**
 * Local store of the dummy table.
 */
interface DummyCache {
    suspend fun getDummies(): List<Dummy>
    suspend fun getDummyById(id: Int): Dummy?
}
