package app.control.db;

import androidx.room.RoomDatabase;

import app.data.entity.ImageControlEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one write for an ImageControlEntity inside a Room transaction. Type 2 inserts (replacing a
 * row with the same id), type 1 deletes, and any other type updates. The result is always Unit.
 */
public final class ImageControlInsertCallable implements Callable<Unit> {
    public final ImageControlDaoImpl dao;
    public final ImageControlEntity entity;
    public final int type;

    public ImageControlInsertCallable(ImageControlDaoImpl dao, ImageControlEntity entity, int type) {
        this.dao = dao;
        this.entity = entity;
        this.type = type;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            switch (type) {
                case 2 -> dao.insertAdapter.insert(entity);
                case 1 -> dao.deleteAdapter.handle(entity);
                default -> dao.updateAdapter.handle(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
