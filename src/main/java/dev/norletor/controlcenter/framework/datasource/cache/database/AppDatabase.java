/*
 * Declares the Room database through three abstract DAO accessors. AppDatabase_Impl supplies the
 * tables and returns one cached instance per accessor.
 */
package dev.norletor.controlcenter.framework.datasource.cache.database;

import androidx.room.RoomDatabase;

import app.control.db.AppControlDao;
import app.control.db.DummyDao;
import app.control.db.ImageControlDao;

public abstract class AppDatabase extends RoomDatabase {
   public abstract ImageControlDao imageControlDao();
   public abstract DummyDao dummyDao();
   public abstract AppControlDao appControlDao();
}
