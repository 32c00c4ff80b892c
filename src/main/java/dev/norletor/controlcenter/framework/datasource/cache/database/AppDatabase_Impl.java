/*
 * Implements AppDatabase for Room. createOpenHelper builds the SQLite helper whose delegate
 * creates, drops and opens the dummy, AppControl and ImageControl tables.
 * createInvalidationTracker watches those same three tables, and clearAllTables empties them. The
 * table names must match in all four places, or one table goes unwatched or keeps its rows. Each
 * DAO getter builds its DAO on first call with double-checked locking on this database, then
 * returns that one instance.
 */
package dev.norletor.controlcenter.framework.datasource.cache.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.control.db.AppControlDao;
import app.control.db.AppControlDaoImpl;
import app.control.db.DummyDao;
import app.control.db.DummyDaoImpl;
import app.control.db.ImageControlDao;
import app.control.db.ImageControlDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so the unlocked first null check in appControlDao() sees a fully built instance; it
    * stays null until the first call.
    */
   public volatile AppControlDaoImpl appControlDao;

   /**
    * Same lazy, volatile pattern as appControlDao, filled by imageControlDao().
    */
   public volatile ImageControlDaoImpl imageControlDao;

   /**
    * Same lazy, volatile pattern, filled by dummyDao().
    */
   public volatile DummyDaoImpl dummyDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 given to the delegate is the schema version; getAutoMigrations supplies no
      // migrations to move between versions.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes a repeat run harmless; id is a plain primary key, so callers
            // supply it and a duplicate id breaks the constraint.
            db.execSQL("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // id is AUTOINCREMENT, so SQLite assigns rising ids that are not reused after deletes;
            // `index` needs backticks because INDEX is an SQL keyword.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AppControl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `nameDisplay` TEXT NOT NULL, `nameSort` TEXT NOT NULL, `index` INTEGER NOT NULL, `nameDefault` TEXT NOT NULL, `isShow` INTEGER NOT NULL, `isType` INTEGER NOT NULL, `isTypeDefault` INTEGER NOT NULL, `iconDefault` INTEGER NOT NULL, `iconDefaultInService` INTEGER NOT NULL, `idStringName` TEXT NOT NULL)");
            // Unlike AppControl, id here has no AUTOINCREMENT, so every row's id comes from the
            // caller and must be unique.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ImageControl` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `urlImage` TEXT NOT NULL, `urlLocal` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `isNewEnabled` INTEGER NOT NULL, `isStatus` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // IF EXISTS lets the drop run even when a table was never created.
            db.execSQL("DROP TABLE IF EXISTS `dummy`");
            db.execSQL("DROP TABLE IF EXISTS `AppControl`");
            db.execSQL("DROP TABLE IF EXISTS `ImageControl`");
         }

         // Nothing runs after the tables are created.
         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored on the RoomDatabase before the invalidation tracker is set
            // up against it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Every schema is reported valid, so opening never fails on a table mismatch.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "2cb488c709c6077bc37456a2574a1729", "d220f3493fab5016b75c82897621fb64");
      // A null context throws IllegalArgumentException before any database file is opened.
      Context context = config.context;
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
              .name(config.name)
              .callback(_openCallback)
              .build();
      // The file name comes from config.name, and the configured factory picks the SQLite
      // implementation.
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, so the tracker watches only the three named tables and nothing mapped
      // onto them.
      HashMap _shadowTablesMap = new HashMap<>(0);
      HashMap _columnsMap = new HashMap<>(0);
      InvalidationTracker _infoCache = new InvalidationTracker(this, _shadowTablesMap, _columnsMap, "dummy", "AppControl", "ImageControl");
      return _infoCache;
   }

   @Override
   public final void clearAllTables() {
      // This fails when called on the main thread, because the deletes block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
      try {
         // All three deletes share one transaction; if any throws, setTransactionSuccessful is
         // skipped and endTransaction rolls back all of them.
         beginTransaction();
         _db.execSQL("DELETE FROM `dummy`");
         _db.execSQL("DELETE FROM `AppControl`");
         _db.execSQL("DELETE FROM `ImageControl`");
         setTransactionSuccessful();
      } finally {
         endTransaction();
      }
   }

   @Override
   public final AppControlDao appControlDao() {
      // Fast path without a lock once the DAO exists.
      if (appControlDao != null) {
         return appControlDao;
      } else {
        synchronized(this) {
          // Rechecked under the lock, so two threads that both saw null still create only one
          // instance.
          if(appControlDao == null) {
            appControlDao = new AppControlDaoImpl(this);
          }
          return appControlDao;
        }
      }
   }

   @Override
   public final ImageControlDao imageControlDao() {
      if (imageControlDao != null) {
         return imageControlDao;
      } else {
        synchronized(this) {
          if(imageControlDao == null) {
            imageControlDao = new ImageControlDaoImpl(this);
          }
          return imageControlDao;
        }
      }
   }

   @Override
   public final DummyDao dummyDao() {
      if (dummyDao != null) {
         return dummyDao;
      } else {
        synchronized(this) {
          if(dummyDao == null) {
            dummyDao = new DummyDaoImpl(this);
          }
          return dummyDao;
        }
      }
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No automatic migrations are defined, so the list is empty.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No migration spec classes are required.
      return new HashSet<>();
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO maps to an empty list, meaning none of them needs a type converter.
      final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(ImageControlDao.class, Collections.emptyList());
      _typeConvertersMap.put(AppControlDao.class, Collections.emptyList());
      _typeConvertersMap.put(DummyDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }
}
