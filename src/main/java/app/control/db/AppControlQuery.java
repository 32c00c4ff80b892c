/*
 * Runs one prepared Room SELECT against `AppControl` and turns the cursor into AppControlEntity
 * objects, either a list of every row or just the first row. The SQL text and its bound arguments
 * arrive already built in statement. type only decides the shape of the result: call routes 0, 1,
 * 2 and 5 to queryList and every other value to querySingle. Each branch opens a cursor on the
 * dao's database and maps columns by name. It then closes the cursor and releases the statement in
 * a finally block, so one instance serves one call.
 */
package app.control.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.entity.AppControlEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppControlQuery implements Callable {
   /**
    * Selects the result shape in call and the branch inside queryList or querySingle; the branches
    * share the same mapping steps.
    */
   public final int type;
   /**
    * Used only for its database field, the RoomDatabase the cursor is opened on.
    */
   public final AppControlDaoImpl dao;
   /**
    * Every branch calls release on this after reading, handing it back to Room's query pool, so it
    * must not be run again afterwards.
    */
   public final RoomSQLiteQuery statement;

   public AppControlQuery(AppControlDaoImpl appControlDao2, RoomSQLiteQuery roomSQLiteQuery, int i) {
      this.type = i;
      dao = appControlDao2;
      this.statement = roomSQLiteQuery;
   }

   @Override
   public final Object call() {
      // Values 0, 1, 2 and 5 give an ArrayList, possibly empty; 3, 4, 6 and anything else give one
      // AppControlEntity, or null when the query matches no row.
      switch (type) {
         case 0 ->{
         return queryList();
      }
         case 1 -> {
            return queryList();
         }
         case 2 -> {
            return queryList();
         }
         case 3 -> {
            return querySingle();
         }
         case 4 -> {
            return querySingle();
         }
         case 5 -> {
            return queryList();
         }
         case 6 -> {
            return querySingle();
         }
         // The default covers 7 and above and negative values, all read as a single row.
         default -> {
            return querySingle();
         }
      }
   }

   /**
    * Reads every row of the result into a new list. Cases 0, 1 and 2 and the default, which call
    * reaches for type 5, run the same steps, so the rows returned depend only on the SQL in
    * statement.
    */
   public final ArrayList queryList() {
      int i = type;
      RoomSQLiteQuery roomSQLiteQuery = statement;
      AppControlDaoImpl appControlDao2 = dao;
      switch (i) {
         case 0 -> {
            RoomDatabase roomDatabase = appControlDao2.database;
            // false turns off DBUtil's optional copy of the cursor, and null passes no
            // cancellation signal.
            Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
            try {
               // Each lookup throws IllegalArgumentException when the result lacks that column, so
               // the SELECT must return all twelve names; their order does not matter, since
               // positions are found by name.
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "nameDisplay");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "nameSort");
               // The column is named index, an SQLite keyword, which is why the SQL elsewhere
               // quotes it; here it is just looked up by name.
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "index");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "nameDefault");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isShow");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isType");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isTypeDefault");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "iconDefault");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "iconDefaultInService");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "idStringName");
               // getCount sizes the list up front; an empty result gives an empty list rather than
               // null.
               ArrayList arrayList = new ArrayList(query.getCount());
               while (query.moveToNext()) {
                  // The constructor takes nameDefault before index, the reverse of the table's
                  // column order, which is why the sixth column is read ahead of the fifth.
                  // Nullable text columns become Java null, and isShow is true for any non-zero
                  // value, so a stored 1 or 2 both read as true.
                  arrayList.add(new AppControlEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
               }
               return arrayList;
            } finally {
               // close comes before release, and both run even when mapping throws, so a failing
               // lookup still returns the statement to the pool.
               query.close();
               roomSQLiteQuery.release();
            }
         }
         case 1 -> {
            RoomDatabase roomDatabase2 = appControlDao2.database;
            // Same read as case 0 with its own locals; the query run is whatever statement the
            // caller bound for this type.
            Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery, false, null);
            try {
               // Column positions are fetched once here rather than per row, so the loop below
               // only does indexed reads.
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "id");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "packageName");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "nameDisplay");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "nameSort");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "index");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "nameDefault");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "isShow");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "isType");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "isTypeDefault");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "iconDefault");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "iconDefaultInService");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "idStringName");
               ArrayList arrayList2 = new ArrayList(query2.getCount());
               // moveToNext starts before the first row, so the loop visits each row once and
               // stops at the end; with zero rows the body never runs.
               while (query2.moveToNext()) {
                  arrayList2.add(new AppControlEntity(query2.getInt(columnIndexOrThrow13), query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14), query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15), query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16), query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18), query2.getInt(columnIndexOrThrow17), query2.getInt(columnIndexOrThrow19) != 0, query2.getInt(columnIndexOrThrow20), query2.getInt(columnIndexOrThrow21), query2.getInt(columnIndexOrThrow22), query2.getInt(columnIndexOrThrow23), query2.isNull(columnIndexOrThrow24) ? null : query2.getString(columnIndexOrThrow24)));
               }
               return arrayList2;
            } finally {
               query2.close();
               // After this release the statement must not be run again, so a second call on the
               // same instance is not supported.
               roomSQLiteQuery.release();
            }
         }
         case 2 -> {
            RoomDatabase roomDatabase3 = appControlDao2.database;
            // Same mapping again; only the caller's SQL in statement distinguishes this type's
            // rows.
            Cursor query3 = DBUtil.query(roomDatabase3, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query3, "id");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query3, "packageName");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query3, "nameDisplay");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query3, "nameSort");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query3, "index");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "nameDefault");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query3, "isShow");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query3, "isType");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query3, "isTypeDefault");
               int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query3, "iconDefault");
               int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query3, "iconDefaultInService");
               int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query3, "idStringName");
               ArrayList arrayList3 = new ArrayList(query3.getCount());
               while (query3.moveToNext()) {
                  // For a row with id 3, index 2 and isShow 0, the entity gets 3 first, then the
                  // four text fields ending with nameDefault, then 2, then false.
                  arrayList3.add(new AppControlEntity(query3.getInt(columnIndexOrThrow25), query3.isNull(columnIndexOrThrow26) ? null : query3.getString(columnIndexOrThrow26), query3.isNull(columnIndexOrThrow27) ? null : query3.getString(columnIndexOrThrow27), query3.isNull(columnIndexOrThrow28) ? null : query3.getString(columnIndexOrThrow28), query3.isNull(columnIndexOrThrow30) ? null : query3.getString(columnIndexOrThrow30), query3.getInt(columnIndexOrThrow29), query3.getInt(columnIndexOrThrow31) != 0, query3.getInt(columnIndexOrThrow32), query3.getInt(columnIndexOrThrow33), query3.getInt(columnIndexOrThrow34), query3.getInt(columnIndexOrThrow35), query3.isNull(columnIndexOrThrow36) ? null : query3.getString(columnIndexOrThrow36)));
               }
               return arrayList3;
            } finally {
               query3.close();
               roomSQLiteQuery.release();
            }
         }
         // Reached from call for type 5, and by any other type that reaches queryList directly.
         default -> {
            RoomDatabase roomDatabase4 = appControlDao2.database;
            Cursor query4 = DBUtil.query(roomDatabase4, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query4, "id");
               int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query4, "packageName");
               int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query4, "nameDisplay");
               int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query4, "nameSort");
               int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query4, "index");
               int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query4, "nameDefault");
               int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query4, "isShow");
               int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query4, "isType");
               int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query4, "isTypeDefault");
               int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query4, "iconDefault");
               int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query4, "iconDefaultInService");
               int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query4, "idStringName");
               ArrayList arrayList4 = new ArrayList(query4.getCount());
               while (query4.moveToNext()) {
                  // Each pass builds one entity from the current row; the cursor advances only in
                  // the loop test.
                  arrayList4.add(new AppControlEntity(query4.getInt(columnIndexOrThrow37), query4.isNull(columnIndexOrThrow38) ? null : query4.getString(columnIndexOrThrow38), query4.isNull(columnIndexOrThrow39) ? null : query4.getString(columnIndexOrThrow39), query4.isNull(columnIndexOrThrow40) ? null : query4.getString(columnIndexOrThrow40), query4.isNull(columnIndexOrThrow42) ? null : query4.getString(columnIndexOrThrow42), query4.getInt(columnIndexOrThrow41), query4.getInt(columnIndexOrThrow43) != 0, query4.getInt(columnIndexOrThrow44), query4.getInt(columnIndexOrThrow45), query4.getInt(columnIndexOrThrow46), query4.getInt(columnIndexOrThrow47), query4.isNull(columnIndexOrThrow48) ? null : query4.getString(columnIndexOrThrow48)));
               }
               // The list is a fresh ArrayList built on this call and holds no reference to the
               // cursor.
               return arrayList4;
            } finally {
               query4.close();
               roomSQLiteQuery.release();
            }
         }
      }
   }

   /**
    * Returns the first row of the result as one entity, or null when the result is empty, and
    * leaves any further rows unread. Cases 3, 4 and 6 and the default, which call reaches for any
    * type outside 0 to 6, share these steps.
    */
   public final AppControlEntity querySingle() {
      int i = type;
      RoomSQLiteQuery roomSQLiteQuery = statement;
      AppControlDaoImpl appControlDao2 = dao;
      switch (i) {
         case 3 -> {
            RoomDatabase roomDatabase = appControlDao2.database;
            // Same cursor setup as in queryList, on the dao's database with no copy and no
            // cancellation signal.
            Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "nameDisplay");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "nameSort");
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "index");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "nameDefault");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isShow");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isType");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isTypeDefault");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "iconDefault");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "iconDefaultInService");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "idStringName");
               // Starts as null, so an empty result falls through to return null without reading
               // any row.
               AppControlEntity appControlEntity = null;
               // moveToFirst is false for zero rows; for three matching rows only the first, in
               // the SQL's order, is mapped.
               if (query.moveToFirst()) {
                  // Argument order matches queryList: nameDefault is passed before index, and
                  // isShow is true for any non-zero value.
                  appControlEntity = new AppControlEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
               }
               return appControlEntity;
            } finally {
               // The cursor is closed and the statement released whether a row was found, none
               // was, or mapping threw.
               query.close();
               roomSQLiteQuery.release();
            }
         }
         case 4 -> {
            RoomDatabase roomDatabase2 = appControlDao2.database;
            // Same single-row read with separate locals; which row comes back depends only on the
            // SQL the caller put in statement.
            Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "id");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "packageName");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "nameDisplay");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "nameSort");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "index");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "nameDefault");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "isShow");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "isType");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "isTypeDefault");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "iconDefault");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "iconDefaultInService");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "idStringName");
               AppControlEntity appControlEntity2 = null;
               // Column indexes were resolved above even when no row exists, so a missing column
               // throws before the empty check.
               if (query2.moveToFirst()) {
                  appControlEntity2 = new AppControlEntity(query2.getInt(columnIndexOrThrow13), query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14), query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15), query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16), query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18), query2.getInt(columnIndexOrThrow17), query2.getInt(columnIndexOrThrow19) != 0, query2.getInt(columnIndexOrThrow20), query2.getInt(columnIndexOrThrow21), query2.getInt(columnIndexOrThrow22), query2.getInt(columnIndexOrThrow23), query2.isNull(columnIndexOrThrow24) ? null : query2.getString(columnIndexOrThrow24));
               }
               return appControlEntity2;
            } finally {
               query2.close();
               // This release ends the instance's use of statement, as in every other branch.
               roomSQLiteQuery.release();
            }
         }
         case 6 -> {
            RoomDatabase roomDatabase3 = appControlDao2.database;
            // Case 6 reads the same way as 3 and 4; 5 is absent here because call routes it to
            // queryList.
            Cursor query3 = DBUtil.query(roomDatabase3, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query3, "id");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query3, "packageName");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query3, "nameDisplay");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query3, "nameSort");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query3, "index");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "nameDefault");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query3, "isShow");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query3, "isType");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query3, "isTypeDefault");
               int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query3, "iconDefault");
               int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query3, "iconDefaultInService");
               int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query3, "idStringName");
               AppControlEntity appControlEntity3 = null;
               if (query3.moveToFirst()) {
                  appControlEntity3 = new AppControlEntity(query3.getInt(columnIndexOrThrow25), query3.isNull(columnIndexOrThrow26) ? null : query3.getString(columnIndexOrThrow26), query3.isNull(columnIndexOrThrow27) ? null : query3.getString(columnIndexOrThrow27), query3.isNull(columnIndexOrThrow28) ? null : query3.getString(columnIndexOrThrow28), query3.isNull(columnIndexOrThrow30) ? null : query3.getString(columnIndexOrThrow30), query3.getInt(columnIndexOrThrow29), query3.getInt(columnIndexOrThrow31) != 0, query3.getInt(columnIndexOrThrow32), query3.getInt(columnIndexOrThrow33), query3.getInt(columnIndexOrThrow34), query3.getInt(columnIndexOrThrow35), query3.isNull(columnIndexOrThrow36) ? null : query3.getString(columnIndexOrThrow36));
               }
               return appControlEntity3;
            } finally {
               query3.close();
               roomSQLiteQuery.release();
            }
         }
         default -> {
            RoomDatabase roomDatabase4 = appControlDao2.database;
            // Handles every type that call sends here besides 3, 4 and 6; the steps are the same
            // as in the named cases.
            Cursor query4 = DBUtil.query(roomDatabase4, roomSQLiteQuery, false, null);
            try {
               int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query4, "id");
               int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query4, "packageName");
               int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query4, "nameDisplay");
               int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query4, "nameSort");
               int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query4, "index");
               int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query4, "nameDefault");
               int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query4, "isShow");
               int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query4, "isType");
               int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query4, "isTypeDefault");
               int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query4, "iconDefault");
               int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query4, "iconDefaultInService");
               int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query4, "idStringName");
               AppControlEntity appControlEntity4 = null;
               if (query4.moveToFirst()) {
                  appControlEntity4 = new AppControlEntity(query4.getInt(columnIndexOrThrow37), query4.isNull(columnIndexOrThrow38) ? null : query4.getString(columnIndexOrThrow38), query4.isNull(columnIndexOrThrow39) ? null : query4.getString(columnIndexOrThrow39), query4.isNull(columnIndexOrThrow40) ? null : query4.getString(columnIndexOrThrow40), query4.isNull(columnIndexOrThrow42) ? null : query4.getString(columnIndexOrThrow42), query4.getInt(columnIndexOrThrow41), query4.getInt(columnIndexOrThrow43) != 0, query4.getInt(columnIndexOrThrow44), query4.getInt(columnIndexOrThrow45), query4.getInt(columnIndexOrThrow46), query4.getInt(columnIndexOrThrow47), query4.isNull(columnIndexOrThrow48) ? null : query4.getString(columnIndexOrThrow48));
               }
               // A null return is the only sign of no match; an empty result raises no exception.
               return appControlEntity4;
            } finally {
               query4.close();
               roomSQLiteQuery.release();
            }
         }
      }
   }
}
