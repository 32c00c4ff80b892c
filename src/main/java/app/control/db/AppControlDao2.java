package app.control.db;

import adapter.InsertAdapter;

import androidx.room.RoomDatabase;

public final class AppControlDao2 implements AppControlDao {
    public final AppControlEntityAdapter deleteAdapter;
    public final InsertAdapter insertAdapter;
    public final RoomDatabase database;
    public final AppControlEntityAdapter updateAdapter;

    /**
     * The adapter kind decides the SQL, where 0 builds the delete and 1 the update. Swapping the
     * numbers would swap what deleteAdapter and updateAdapter do.
     */
    public AppControlDao2(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(this, database, 7);
        deleteAdapter = new AppControlEntityAdapter(database, 0);
        updateAdapter = new AppControlEntityAdapter(database, 1);
    }

}
