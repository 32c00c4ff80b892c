/*
 * Runs one write on a DummyEntity through the adapters held by a DummyDaoImpl, inside a
 * transaction on the dao's database. Type 0 inserts, 1 deletes, and any other value updates. call
 * sends every type to execute, which does the work, and hands back kotlin Unit.
 */
package app.control.db;

import androidx.room.RoomDatabase;

import app.data.entity.DummyEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DummyWriteCallable implements Callable {
    /**
     * Only the switch in execute acts on this; call runs execute the same way for every value.
     */
    public final int type;
    public final DummyDaoImpl dao;
    public final DummyEntity entity;

    public DummyWriteCallable(DummyDaoImpl dummyDaoImpl, DummyEntity dummyEntity, int i) {
        this.type = i;
        this.dao = dummyDaoImpl;
        this.entity = dummyEntity;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        DummyEntity entity = this.entity;
        DummyDaoImpl dummyDaoImpl = this.dao;
        switch (i) {
            case 0:
                RoomDatabase roomDatabase = dummyDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    dummyDaoImpl.insertAdapter.insert(entity);
                    roomDatabase.setTransactionSuccessful();
                    // The return inside try still runs the finally, so endTransaction always
                    // follows. It commits after setTransactionSuccessful, or rolls back if insert
                    // threw before reaching it.
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = dummyDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    // Only id is bound for a delete, so the other fields of entity make no
                    // difference.
                    dummyDaoImpl.deleteAdapter.handle(entity);
                    roomDatabase2.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                RoomDatabase roomDatabase3 = dummyDaoImpl.database;
                roomDatabase3.beginTransaction();
                try {
                    dummyDaoImpl.updateAdapter.handle(entity);
                    roomDatabase3.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                execute();
                return Unit.INSTANCE;
            case 1:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }
}
