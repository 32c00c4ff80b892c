/*
 * Implements the AppControlCache contract on Room by casting the injected DAO to AppControlDaoImpl
 * and driving its database directly. Writes map the domain object to an AppControlEntity and run
 * an AppControlWriteCallable inside a transaction. Reads build a RoomSQLiteQuery with bound
 * parameters, run an AppControlQuery outside a transaction with a CancellationSignal, and then map
 * the returned entity or list back through the mapper.
 */
package dev.norletor.controlcenter.framework.datasource.cache.implementation

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.control.db.AppControlDao
import app.control.db.AppControlDaoImpl
import app.control.db.AppControlQuery
import app.control.db.AppControlWriteCallable
import db.AppControlCache
import dev.norletor.controlcenter.business.domain.AppControl
import app.data.entity.AppControlEntity
import mapper.AppControlMapper

/**
 * Keeps only the DAO and the mapper, so calls share no state beyond the database itself.
 */
class AppControlCacheImpl(
    private val database: AppControlDao,
    private val mapper: AppControlMapper
) : AppControlCache {
    /**
     * Passing true as the second argument makes Room run the callable in a transaction; the last
     * argument of AppControlWriteCallable is 0 here, 2 in update and 1 in delete, and it is the
     * only thing that differs between the three writes.
     */
    override suspend fun insertAppControl(appControl: AppControl) {
        val entity = mapper.toEntity(appControl)
        // Every method needs the DAO to be an AppControlDaoImpl; any other implementation makes
        // this cast throw ClassCastException before any database work.
        val dao = database as AppControlDaoImpl
        CoroutinesRoom.execute(dao.database, true, AppControlWriteCallable(dao, entity, 0))
    }

    override suspend fun updateAppControl(appControl: AppControl) {
        val entity = mapper.toEntity(appControl)
        val dao = database as AppControlDaoImpl
        CoroutinesRoom.execute(dao.database, true, AppControlWriteCallable(dao, entity, 2))
    }

    override suspend fun deleteAppControl(appControl: AppControl) {
        val entity = mapper.toEntity(appControl)
        val dao = database as AppControlDaoImpl
        CoroutinesRoom.execute(dao.database, true, AppControlWriteCallable(dao, entity, 1))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAppControls(): List<AppControl> {
        val dao = database as AppControlDaoImpl
        // The second argument of acquire is the number of placeholders, which is 0 because this
        // query binds nothing.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl", 0)
        // Reads pass false so no transaction is opened, and the signal lets Room cancel the
        // running query if the calling coroutine is cancelled.
        val signal = CancellationSignal()
        // The cast is unchecked, so a result of any other type fails at runtime here or later in
        // the mapper, not at compile time.
        val entities = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 5)) as List<AppControlEntity>
        return mapper.toDomainList(entities)
    }

    override suspend fun getAppControlById(id: Int): AppControl? {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE id = ?", 1)
        // SQLite parameters are 1-based, so index 1 fills the only placeholder; widening the Int
        // id to Long keeps every value.
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        // When no row matches, the entity is null and the mapper is never called.
        val entity = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 6)) as AppControlEntity?
        return entity?.let { mapper.toDomain(it) }
    }

    override suspend fun getAppControlByPackageNameAndType(
        packageName: String?,
        isType: Int
    ): AppControl? {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE packageName = ? AND isType = ?", 2)
        // A null name binds SQL NULL, and because "packageName = NULL" is never true in SQL, this
        // lookup then finds no row and returns null.
        if (packageName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, packageName)
        }
        // Index 2 fills the second placeholder, so the order of the binds must follow the order of
        // the placeholders in the SQL.
        query.bindLong(2, isType.toLong())
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 4)) as AppControlEntity?
        return entity?.let { mapper.toDomain(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAppControlsByType(isType: Int): List<AppControl> {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE isType = ?", 1)
        query.bindLong(1, isType.toLong())
        val signal = CancellationSignal()
        val entities = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 0)) as List<AppControlEntity>
        return mapper.toDomainList(entities)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAppControlsByShow(isShow: Boolean): List<AppControl> {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE isShow = ?", 1)
        // The flag is stored as an integer column, so true binds 1 and false binds 0.
        query.bindLong(1, if (isShow) 1L else 0L)
        val signal = CancellationSignal()
        val entities = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 2)) as List<AppControlEntity>
        return mapper.toDomainList(entities)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAppControlsByTypeDefault(isTypeDefault: Int): List<AppControl> {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE isTypeDefault = ?", 1)
        query.bindLong(1, isTypeDefault.toLong())
        val signal = CancellationSignal()
        val entities = CoroutinesRoom.execute(dao.database, false, signal, AppControlQuery(dao, query, 1)) as List<AppControlEntity>
        return mapper.toDomainList(entities)
    }

    override suspend fun getAppControlByPackageName(packageName: String?): AppControl? {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE packageName = ?", 1)
        if (packageName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, packageName)
        }
        // The signal is created inline rather than held in a local, which behaves the same as the
        // other reads.
        val entity = CoroutinesRoom.execute(
            dao.database,
            false,
            CancellationSignal(),
            AppControlQuery(dao, query, 7)
        ) as AppControlEntity?
        return entity?.let { mapper.toDomain(it) }
    }

    override suspend fun getAppControlByIdIsDefault(isDefault: Int): AppControl? {
        val dao = database as AppControlDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AppControl WHERE id = ? AND isType = ?", 2)
        // The same value is bound to both the id and the type placeholder
        val value = isDefault.toLong()
        // For example, isDefault = 3 matches only a row whose id is 3 and whose isType is also 3;
        // any other row leaves the result null.
        query.bindLong(1, value)
        query.bindLong(2, value)
        val entity = CoroutinesRoom.execute(
            dao.database,
            false,
            CancellationSignal(),
            AppControlQuery(dao, query, 3)
        ) as AppControlEntity?
        return entity?.let { mapper.toDomain(it) }
    }
}
