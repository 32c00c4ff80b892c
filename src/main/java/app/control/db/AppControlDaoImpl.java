/*
 * Holds the write adapters for the `AppControl` table next to the RoomDatabase they run on, all as
 * public final fields set once in the constructor. The write callables take insertAdapter,
 * deleteAdapter or updateAdapter from here and run it inside a transaction on database. The query
 * callables open their cursors on the same database field. Delete and update share one adapter
 * class, told apart by the kind passed to it.
 */
package app.control.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.AppControlEntity;

public final class AppControlDaoImpl implements AppControlDao {
    public final AppControlEntityAdapter deleteAdapter;
    public final EntityInsertionAdapter<AppControlEntity> insertAdapter;
    public final RoomDatabase database;
    public final AppControlEntityAdapter updateAdapter;

    public AppControlDaoImpl(RoomDatabase database) {
        this.database = database;
        // An id of 0 is stored as NULL, so SQLite assigns the next id.
        insertAdapter = new EntityInsertionAdapter<AppControlEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `AppControl` (`id`,`packageName`,`nameDisplay`,`nameSort`,`index`,`nameDefault`,`isShow`,`isType`,`isTypeDefault`,`iconDefault`,`iconDefaultInService`,`idStringName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppControlEntity value) {
                // Positions 1 to 12 follow the column list in createQuery, so adding or moving a
                // column means changing both together.
                statement.bindLong(1, value.idApp);
                statement.bindString(2, value.packageName);
                statement.bindString(3, value.nameDisplay);
                statement.bindString(4, value.nameSort);
                statement.bindLong(5, value.index);
                statement.bindString(6, value.nameDefault);
                statement.bindLong(7, value.isShow ? 1L : 0L);
                statement.bindLong(8, value.isType);
                statement.bindLong(9, value.isTypeDefault);
                statement.bindLong(10, value.iconDefault);
                statement.bindLong(11, value.iconDefaultInService);
                statement.bindString(12, value.idStringName);
            }
        };
        // kind 0 yields the DELETE statement and 1 the UPDATE statement.
        deleteAdapter = new AppControlEntityAdapter(database, 0);
        updateAdapter = new AppControlEntityAdapter(database, 1);
    }

}
