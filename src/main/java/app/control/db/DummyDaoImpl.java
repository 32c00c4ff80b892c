package app.control.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.DummyEntity;

/**
 * Room DAO of the dummy table: the database and the insert, delete and update statements that
 * DummyWriteCallable runs.
 */
public final class DummyDaoImpl implements DummyDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DummyEntity> insertAdapter;
    public final DummyEntityAdapter deleteAdapter;
    public final DummyEntityAdapter updateAdapter;

    public DummyDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DummyEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `dummy` (`id`,`name`,`desc`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DummyEntity value) {
                statement.bindLong(1, value.id);
                statement.bindString(2, value.name);
                statement.bindString(3, value.desc);
            }
        };
        deleteAdapter = new DummyEntityAdapter(database, 0);
        updateAdapter = new DummyEntityAdapter(database, 1);
    }
}
