/*
 * Serves as both the delete and the update adapter for the `dummy` table: kind 0 gives a DELETE by
 * id, and any other value an UPDATE of id, name and desc. Room compiles the createQuery text. bind
 * casts each entity to DummyEntity and forwards it to bindEntity, which fills the placeholders in
 * query order.
 */
package app.control.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.DummyEntity;

public final class DummyEntityAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public DummyEntityAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `dummy` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `dummy` SET `id` = ?,`name` = ?,`desc` = ? WHERE `id` = ?";
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (DummyEntity) entity);
                break;
            default:
                bindEntity(statement, (DummyEntity) entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, DummyEntity value) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, (long) value.id);
                break;
            default:
                statement.bindLong(1, (long) value.id);
                String name = value.name;
                // A null name or desc is bound as SQL NULL instead of being passed to bindString.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String desc = value.desc;
                if (desc == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, desc);
                }
                // Position 4 is the WHERE key, the same id as position 1, so for id 5 the row with
                // id 5 is rewritten in place.
                statement.bindLong(4, (long) value.id);
                break;
        }
    }
}
