package app.control.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.data.entity.AppControlEntity;

/**
 * Builds the statement for deleting or updating an AppControl row. kind 0 means delete, and any
 * other value means update.
 */
public final class AppControlEntityAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public AppControlEntityAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `AppControl` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT backs out only this statement on a constraint conflict and
                // leaves the surrounding transaction open. The SET list order fixes the
                // placeholder positions bound in bindEntity.
                return "UPDATE OR ABORT `AppControl` SET `id` = ?,`packageName` = ?,`nameDisplay` = ?,`nameSort` = ?,`index` = ?,`nameDefault` = ?,`isShow` = ?,`isType` = ?,`isTypeDefault` = ?,`iconDefault` = ?,`iconDefaultInService` = ?,`idStringName` = ? WHERE `id` = ?";
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(k1.g_2 statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (AppControlEntity) entity);
                break;
            default:
                bindEntity(statement, (AppControlEntity) entity);
                break;
        }
    }

    public final void bindEntity(k1.g_2 statement, AppControlEntity value) {
        switch (this.kind) {
            case 0:
                // The delete statement has one placeholder, the id.
                statement.H(1, (long) value.idApp);
                break;
            default:
                // Position 1 is the id in the SET list, and position 13 below is the id in WHERE.
                // Both take idApp, so an update never moves a row to another id.
                statement.H(1, (long) value.idApp);
                String packageName = value.packageName;
                // A null string takes a separate call from a non-null one.
                if (packageName == null) {
                    statement.b0(2);
                } else {
                    statement.p(2, packageName);
                }
                String nameDisplay = value.nameDisplay;
                if (nameDisplay == null) {
                    statement.b0(3);
                } else {
                    statement.p(3, nameDisplay);
                }
                String nameSort = value.nameSort;
                if (nameSort == null) {
                    statement.b0(4);
                } else {
                    statement.p(4, nameSort);
                }
                statement.H(5, (long) value.index);
                String nameDefault = value.nameDefault;
                if (nameDefault == null) {
                    statement.b0(6);
                } else {
                    statement.p(6, nameDefault);
                }
                // Stored as 1 or 0, which the query side reads back as nonzero for true.
                statement.H(7, value.isShow ? 1L : 0L);
                statement.H(8, (long) value.isType);
                statement.H(9, (long) value.isTypeDefault);
                statement.H(10, (long) value.iconDefault);
                statement.H(11, (long) value.iconDefaultInService);
                String idStringName = value.idStringName;
                if (idStringName == null) {
                    statement.b0(12);
                } else {
                    statement.p(12, idStringName);
                }
                statement.H(13, (long) value.idApp);
                break;
        }
    }
}
