package dev.norletor.controlcenter.framework.datasource.cache.database;

import android.content.Context;

import androidx.room.f_2;
import androidx.room.j0_2;
import androidx.room.p_2;

import i1.a;

import app.control.db.AppControlDao;
import app.control.db.AppControlDao2;
import app.control.db.DummyDao;
import app.control.db.DummyDao2;
import app.control.db.DummyDaoImpl;
import app.control.db.DummyDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.b_2;
import k1.d_2;

import w1.l_2;

@SuppressWarnings("all")
public final class AppDatabase_Impl extends AppDatabase {
   public volatile AppControlDao2 appControlDao;

   public volatile DummyDaoImpl imageControlDao;

   public volatile DummyDao_Impl dummyDao;

   @Override
   public final d_2 e(f_2 config) {
      j0_2 _openCallback = new j0_2(config, new l_2(this, 1, 1), "2cb488c709c6077bc37456a2574a1729", "d220f3493fab5016b75c82897621fb64");
      Context context = config.b;
      // Fails fast before the SQLite configuration is built, because that configuration needs a
      // context.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      b_2 _sqliteConfig = new b_2();
      _sqliteConfig.a = context;
      _sqliteConfig.b = config.c;
      _sqliteConfig.c = _openCallback;
      _sqliteConfig.d = false;
      return config.a.i(_sqliteConfig);
   }

   @Override
   public final p_2 d() {
      HashMap _shadowTablesMap = new HashMap<>(0);
      HashMap _columnsMap = new HashMap<>(0);
      // Lists the tracked tables dummy, AppControl and ImageControl; both maps are empty, so none
      // has extra entries.
      p_2 _infoCache = new p_2(this, _shadowTablesMap, _columnsMap, "dummy", "AppControl", "ImageControl");
      return _infoCache;
   }

   @Override
   public final AppControlDao appControlDao() {
      // Double-checked locking on this database: the volatile field lets later calls skip the
      // lock, and the inner check prevents a second instance.
      if (appControlDao != null) {
         return appControlDao;
      } else {
        synchronized(this) {
          if(appControlDao == null) {
            appControlDao = new AppControlDao2(this);
          }
          return appControlDao;
        }
      }
   }

   @Override
   public final DummyDao imageControlDao() {
      // Same pattern as appControlDao(); each DAO field is filled at most once.
      if (imageControlDao != null) {
         return imageControlDao;
      } else {
        synchronized(this) {
          if(imageControlDao == null) {
            imageControlDao = new DummyDaoImpl(this);
          }
          return imageControlDao;
        }
      }
   }

   @Override
   public final DummyDao2 dummyDao() {
      if (dummyDao != null) {
         return dummyDao;
      } else {
        synchronized(this) {
          if(dummyDao == null) {
            dummyDao = new DummyDao_Impl(this);
          }
          return dummyDao;
        }
      }
   }

   @Override
   public final List f() {
      return Arrays.asList(new a[0]);
   }

   @Override
   public final Set g() {
      return new HashSet<>();
   }

   @Override
   public final Map h() {
      // Each DAO is registered with an empty list, so none of them declares type converters.
      final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(DummyDao.class, Collections.emptyList());
      _typeConvertersMap.put(AppControlDao.class, Collections.emptyList());
      _typeConvertersMap.put(DummyDao2.class, Collections.emptyList());
      return _typeConvertersMap;
   }
}
