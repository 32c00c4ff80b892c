package dev.norletor.controlcenter.framework.datasource.cache.implementation

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.control.db.AppControlDaoImpl
import app.control.db.AppControlQueryCallable
import jb.AppControlMapper
import app.data.entity.AppControlEntity

/**
 * Turns every entity the DAO returns into an AppControl through the mapper; list methods keep the
 * DAO's order and give an empty list when nothing matches.
 */
class AppControlCacheImpl(
    private val database: AppControlDaoImpl,
    private val mapper: AppControlMapper
) : AppControlCache {

    override suspend fun getAppControl(): List<AppControl> {
        return database.getAppControl().map { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlIsDefault(isDefault: Int): List<AppControl> {
        return database.getAppControlIsDefault(isDefault).map { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlIsTypeDefault(isType: Int): List<AppControl> {
        return database.getAppControlIsTypeDefault(isType).map { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlIsShow(isShow: Boolean): List<AppControl> {
        return database.getAppControlIsShow(isShow).map { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlById(id: Int): AppControl? {
        return database.getAppControlById(id)?.let { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlByPackageNameIsDefault(packageName: String?, isDefault: Int): AppControl? {
        return database.getAppControlByPackageNameIsDefault(packageName, isDefault)?.let { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlByPackageName(packageName: String?): AppControl? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE packageName = ?", 1)
        // Room placeholders are 1-based. A null name is bound as SQL NULL, and "packageName =
        // NULL" matches no row in SQLite, so null input returns null.
        if (packageName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, packageName)
        }
        // Runs outside a transaction; the CancellationSignal lets a cancelled coroutine abort the
        // query. No matching row gives null, and the mapper is skipped.
        val entity = CoroutinesRoom.execute(
            database.db,
            false,
            CancellationSignal(),
            AppControlQueryCallable(database, query, 7)
        ) as AppControlEntity?
        return entity?.let { mapper.mapFromEntity(it) }
    }

    override suspend fun getAppControlByIdIsDefault(isDefault: Int): AppControl? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE id = ? AND isType = ?", 2)
        // The same value is bound to both the id and the type placeholder
        val value = isDefault.toLong()
        query.bindLong(1, value)
        query.bindLong(2, value)
        val entity = CoroutinesRoom.execute(
            database.db,
            false,
            CancellationSignal(),
            AppControlQueryCallable(database, query, 3)
        ) as AppControlEntity?
        return entity?.let { mapper.mapFromEntity(it) }
    }
}
