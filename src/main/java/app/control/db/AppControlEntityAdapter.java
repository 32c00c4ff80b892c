/*
 * Serves as both the delete and the update adapter for `AppControl` rows, with kind picking which:
 * 0 builds a DELETE keyed on id, and any other value an UPDATE that rewrites all twelve columns of
 * the row with that id. Room compiles the text from createQuery. For each entity given to handle,
 * Room calls bind, which casts it and forwards it to bindEntity to fill the placeholders in the
 * order the query lists them.
 */
package app.control.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.AppControlEntity;

public final class AppControlEntityAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction, so the query text and the bindings chosen in bindEntity always match.
     */
    public final int kind;

    public AppControlEntityAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `AppControl` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `AppControl` SET `id` = ?,`packageName` = ?,`nameDisplay` = ?,`nameSort` = ?,`index` = ?,`nameDefault` = ?,`isShow` = ?,`isType` = ?,`isTypeDefault` = ?,`iconDefault` = ?,`iconDefaultInService` = ?,`idStringName` = ? WHERE `id` = ?";
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (AppControlEntity) entity);
                break;
            default:
                bindEntity(statement, (AppControlEntity) entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, AppControlEntity value) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, (long) value.idApp);
                break;
            default:
                statement.bindLong(1, (long) value.idApp);
                String packageName = value.packageName;
                // A null string goes in as SQL NULL through bindNull, and the same check repeats
                // for each text column.
                if (packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, packageName);
                }
                String nameDisplay = value.nameDisplay;
                if (nameDisplay == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, nameDisplay);
                }
                String nameSort = value.nameSort;
                if (nameSort == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, nameSort);
                }
                statement.bindLong(5, (long) value.index);
                String nameDefault = value.nameDefault;
                if (nameDefault == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, nameDefault);
                }
                statement.bindLong(7, value.isShow ? 1L : 0L);
                statement.bindLong(8, (long) value.isType);
                statement.bindLong(9, (long) value.isTypeDefault);
                statement.bindLong(10, (long) value.iconDefault);
                statement.bindLong(11, (long) value.iconDefaultInService);
                String idStringName = value.idStringName;
                if (idStringName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, idStringName);
                }
                // Placeholder 13 is the WHERE key and takes the same idApp as position 1, so the
                // id column is rewritten with its own value: for idApp 7 this runs SET `id` = 7,
                // ... WHERE `id` = 7.
                statement.bindLong(13, (long) value.idApp);
                break;
        }
    }
}
