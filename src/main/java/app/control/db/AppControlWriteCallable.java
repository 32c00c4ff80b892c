/*
 * Runs one write on an AppControlEntity inside a database transaction. Type 0 inserts through the
 * dao's insertAdapter, 1 deletes through deleteAdapter, and any other value updates through
 * updateAdapter. call sends every type to execute and returns kotlin Unit.
 */
package app.control.db;

import androidx.room.RoomDatabase;

import app.data.entity.AppControlEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AppControlWriteCallable implements Callable {
   public final int type;
   public final AppControlDaoImpl dao;
   public final AppControlEntity entity;

   public AppControlWriteCallable(AppControlDaoImpl appControlDao2, AppControlEntity appControlEntity, int i) {
      this.type = i;
      dao = appControlDao2;
      entity = appControlEntity;
   }

   @Override
   public final Object call() {
      Unit unit = Unit.INSTANCE;
      switch (type) {
         case 0:
            execute();
            return unit;
         case 1:
            execute();
            return unit;
         default:
            execute();
            return unit;
      }
   }

   public final Unit execute() {
      Unit unit = Unit.INSTANCE;
      int i = type;
      AppControlEntity appControlEntity = entity;
      AppControlDaoImpl appControlDao2 = dao;
      switch (i) {
         case 0 -> {
            RoomDatabase roomDatabase = appControlDao2.database;
            // setTransactionSuccessful is reached only if the write returns normally. If the write
            // throws, for example when the ABORT conflict rule rejects the row, endTransaction in
            // finally rolls back and the exception leaves call.
            roomDatabase.beginTransaction();
            try {
               appControlDao2.insertAdapter.insert(appControlEntity);
               roomDatabase.setTransactionSuccessful();
            } finally {
               roomDatabase.endTransaction();
            }
         }
         case 1 -> {
            RoomDatabase roomDatabase2 = appControlDao2.database;
            roomDatabase2.beginTransaction();
            try {
               // Delete matches on idApp alone, so the other fields of entity are ignored here.
               appControlDao2.deleteAdapter.handle(appControlEntity);
               roomDatabase2.setTransactionSuccessful();
            } finally {
               roomDatabase2.endTransaction();
            }
         }
         default -> {
            RoomDatabase roomDatabase3 = appControlDao2.database;
            roomDatabase3.beginTransaction();
            try {
               // Update rewrites every column of the row whose id equals idApp.
               appControlDao2.updateAdapter.handle(appControlEntity);
               roomDatabase3.setTransactionSuccessful();
            } finally {
               roomDatabase3.endTransaction();
            }
         }
      }
      return unit;
   }
}
