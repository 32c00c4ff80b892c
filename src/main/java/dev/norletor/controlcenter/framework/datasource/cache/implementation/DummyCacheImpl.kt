/*
 * Reads dummy rows from Room and copies the id, name and desc of each entity into a Dummy. Both
 * reads cast the DAO to DummyDaoImpl and run a hand-built query through CoroutinesRoom.execute
 * outside a transaction.
 */
package dev.norletor.controlcenter.framework.datasource.cache.implementation

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.control.db.DummyDao
import app.control.db.DummyDaoImpl
import app.control.db.DummyQueryCallable
import db.DummyCache
import dev.norletor.controlcenter.business.domain.Dummy
import app.data.entity.DummyEntity
import mapper.DummyMapper

class DummyCacheImpl(
    val dao: DummyDao,
    val mapper: DummyMapper
) : DummyCache {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDummies(): List<Dummy> {
        val dummyDao = dao as DummyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dummy", 0)
        val signal = CancellationSignal()
        // The cast checks only for List because the element type is erased, so a wrong entity type
        // fails later inside map.
        val entities = CoroutinesRoom.execute(dummyDao.database, false, signal, DummyQueryCallable(dummyDao, query, 0)) as List<DummyEntity>
        return entities.map {
            Dummy(it.id, it.name, it.desc)
        }
    }

    override suspend fun getDummyById(id: Int): Dummy? {
        val dummyDao = dao as DummyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dummy WHERE id = ?", 1)
        // Bind indexes start at 1, and the count of 1 passed to acquire must match the single
        // placeholder.
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        // A missing row comes back as null and passes through as null instead of throwing.
        val entity = CoroutinesRoom.execute(dummyDao.database, false, signal, DummyQueryCallable(dummyDao, query, 1)) as DummyEntity?
        return entity?.let { Dummy(it.id, it.name, it.desc) }
    }
}
