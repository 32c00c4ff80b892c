package app.control.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.entity.ImageControlEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one prepared query on the ImageControl table. Type 0 yields the list of rows, any other type
 * the first row or null. The statement is released afterwards, so each instance serves one call.
 */
public final class ImageControlQueryCallable implements Callable<Object> {
    public final ImageControlDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public final int type;

    public ImageControlQueryCallable(ImageControlDaoImpl dao, RoomSQLiteQuery statement, int type) {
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
            int urlImage = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
            int urlLocal = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            int isNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int isNewEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isNewEnabled");
            int isStatus = CursorUtil.getColumnIndexOrThrow(cursor, "isStatus");
            int priority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            ArrayList<ImageControlEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new ImageControlEntity(cursor.getInt(id), cursor.getString(name), cursor.getString(urlImage),
                        cursor.getString(urlLocal), cursor.getInt(isNew), cursor.getInt(isNewEnabled),
                        cursor.getInt(isStatus), cursor.getInt(priority)));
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
