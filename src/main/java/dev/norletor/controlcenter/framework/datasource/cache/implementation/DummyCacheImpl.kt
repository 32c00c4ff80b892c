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
    private val database: DummyDao,
    private val mapper: DummyMapper
) : DummyCache {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDummies(): List<Dummy> {
        // The cast to DummyDaoImpl throws ClassCastException for any other DummyDao. It is needed
        // to reach the database handle.
        val dao = database as DummyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dummy", 0)
        val signal = CancellationSignal()
        val entities = CoroutinesRoom.execute(dao.db, false, signal, DummyQueryCallable(dao, query, 0)) as List<DummyEntity>
        // Each row is copied field by field into a Dummy. An empty table gives an empty list.
        return entities.map {
            Dummy(it.id, it.name, it.desc)
        }
    }

    override suspend fun getDummyById(id: Int): Dummy? {
        val dao = database as DummyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dummy WHERE id = ?", 1)
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(dao.db, false, signal, DummyQueryCallable(dao, query, 1)) as DummyEntity?
        return entity?.let { Dummy(it.id, it.name, it.desc) }
    }
}
