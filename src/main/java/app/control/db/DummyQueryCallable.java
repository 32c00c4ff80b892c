package app.control.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.entity.DummyEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one prepared query on the dummy table. Type 0 yields the list of rows, any other type the
 * first row or null. The statement is released afterwards, so each instance serves one call.
 */
public final class DummyQueryCallable implements Callable<Object> {
    public final DummyDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public final int type;

    public DummyQueryCallable(DummyDaoImpl dao, RoomSQLiteQuery statement, int type) {
        this.dao = dao;
        this.statement = statement;
        this.type = type;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int desc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            ArrayList<DummyEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new DummyEntity(cursor.getInt(id), cursor.getString(name), cursor.getString(desc)));
            }
            if (type == 0) {
                return rows;
            }
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
