/*
 * Reads, writes and deletes ImageControl rows in Room, converting between ImageControlEntity and
 * the ImageControl domain type. Reads build a RoomSQLiteQuery by hand and run
 * ImageControlQueryCallable through CoroutinesRoom.execute outside a transaction, copying fields
 * into ImageControl directly. Writes go the other way: the mapper turns the domain object into an
 * entity, and ImageControlInsertCallable runs it inside a transaction.
 */
package dev.norletor.controlcenter.framework.datasource.cache.implementation

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.control.db.ImageControlDao
import app.control.db.ImageControlDaoImpl
import app.control.db.ImageControlInsertCallable
import app.control.db.ImageControlQueryCallable
import db.ImageCacheSource
import dev.norletor.controlcenter.business.domain.ImageControl
import app.data.entity.ImageControlEntity
import mapper.ImageControlMapper

/**
 * All reads and writes cast the injected ImageControlDao to ImageControlDaoImpl, so any other
 * implementation throws ClassCastException on first use.
 */
class ImageControlCacheImpl(
    private val database: ImageControlDao,
    private val mapper: ImageControlMapper
) : ImageCacheSource {

    /**
     * The suppression covers the unchecked List<ImageControlEntity> cast below. Generics are
     * erased, so a wrong element type only surfaces when map reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getImageControls(): List<ImageControl> {
        val dao = database as ImageControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ImageControl", 0)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = CancellationSignal()
        val entities = CoroutinesRoom.execute(dao.database, false, signal, ImageControlQueryCallable(dao, query, 0)) as List<ImageControlEntity>
        return entities.map {
            ImageControl(
                idImage = it.idImage,
                name = it.name,
                urlImage = it.urlImage,
                urlLocal = it.urlLocal,
                isNew = it.isNew,
                isPro = it.isNewEnabled,
                isStatus = it.isStatus,
                priority = it.priority
            )
        }
    }

    override suspend fun getImageControlById(id: Int): ImageControl? {
        val dao = database as ImageControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ImageControl WHERE id = ?", 1)
        // Argument indexes are 1-based, and the count of 1 given to acquire must match the one
        // placeholder.
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(dao.database, false, signal, ImageControlQueryCallable(dao, query, 1)) as ImageControlEntity?
        return entity?.let {
            // This is the same field copy as in getImageControls, so a change to one mapping needs
            // the same change in the other.
            ImageControl(
                idImage = it.idImage,
                name = it.name,
                urlImage = it.urlImage,
                urlLocal = it.urlLocal,
                isNew = it.isNew,
                isPro = it.isNewEnabled,
                isStatus = it.isStatus,
                priority = it.priority
            )
        }
    }

    override suspend fun insertImageControl(imageControl: ImageControl) {
        val entity = mapper.toEntity(imageControl)
        val dao = database as ImageControlDaoImpl
        // Passing true runs the callable in a transaction. Insert, update and delete differ only
        // in the integer handed to ImageControlInsertCallable.
        CoroutinesRoom.execute(dao.database, true, ImageControlInsertCallable(dao, entity, 2))
    }

    override suspend fun updateImageControl(imageControl: ImageControl) {
        val entity = mapper.toEntity(imageControl)
        val dao = database as ImageControlDaoImpl
        CoroutinesRoom.execute(dao.database, true, ImageControlInsertCallable(dao, entity, 0))
    }

    override suspend fun deleteImageControl(imageControl: ImageControl) {
        val entity = mapper.toEntity(imageControl)
        val dao = database as ImageControlDaoImpl
        CoroutinesRoom.execute(dao.database, true, ImageControlInsertCallable(dao, entity, 1))
    }
}
