package app.control.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.ImageControlEntity;

/**
 * Room DAO of the ImageControl table: the database and the insert (which replaces a row with the
 * same id), delete and update statements that ImageControlInsertCallable runs.
 */
public final class ImageControlDaoImpl implements ImageControlDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ImageControlEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ImageControlEntity> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<ImageControlEntity> updateAdapter;

    public ImageControlDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<ImageControlEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ImageControl` (`id`,`name`,`urlImage`,`urlLocal`,`isNew`,`isNewEnabled`,`isStatus`,`priority`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ImageControlEntity value) {
                bindRow(statement, value);
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<ImageControlEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ImageControl` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ImageControlEntity value) {
                statement.bindLong(1, value.idImage);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<ImageControlEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `ImageControl` SET `id` = ?,`name` = ?,`urlImage` = ?,`urlLocal` = ?,`isNew` = ?,`isNewEnabled` = ?,`isStatus` = ?,`priority` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ImageControlEntity value) {
                bindRow(statement, value);
                statement.bindLong(9, value.idImage);
            }
        };
    }

    static void bindRow(SupportSQLiteStatement statement, ImageControlEntity value) {
        statement.bindLong(1, value.idImage);
        statement.bindString(2, value.name);
        statement.bindString(3, value.urlImage);
        statement.bindString(4, value.urlLocal);
        statement.bindLong(5, value.isNew);
        statement.bindLong(6, value.isNewEnabled);
        statement.bindLong(7, value.isStatus);
        statement.bindLong(8, value.priority);
    }
}
