/*
 * Immutable record of one app control entry: the constructor passes each of its five String
 * parameters to GuardUtils.requireNonNullParam and then copies all twelve values into public final
 * fields. equals, hashCode and toString all work over the same twelve fields. As a result, two
 * instances built from identical arguments compare equal and hash alike, and they can stand in for
 * each other as map keys or set members.
 */
package app.data.entity;

import app.util4.GuardUtils;

import java.util.Objects;

public final class AppControlEntity {

    public final int iconDefault;

    public final int iconDefaultInService;

    public final int idApp;

    public final String idStringName;

    public final int index;

    public final boolean isShow;

    public final int isType;

    public final int isTypeDefault;

    public final String nameDisplay;

    public final String nameDefault;

    public final String nameSort;

    public final String packageName;

    /**
     * Parameter order is not field declaration order: index comes between nameSort and
     * nameDefault, and idStringName comes last. Callers must follow this signature. No int field
     * is range-checked, so zero and negative values are stored as given.
     */
    public AppControlEntity(int idApp, String packageName, String nameDisplay, String nameSort, String nameDefault, int index, boolean isShow, int isType, int isTypeDefault, int iconDefault, int iconDefaultInService, String idStringName) {
        GuardUtils.requireNonNullParam(packageName, "packageName");
        GuardUtils.requireNonNullParam(nameDisplay, "nameDisplay");
        GuardUtils.requireNonNullParam(nameSort, "nameSort");
        GuardUtils.requireNonNullParam(nameDefault, "nameDefault");
        GuardUtils.requireNonNullParam(idStringName, "idStringName");
        this.idApp = idApp;
        this.packageName = packageName;
        this.nameDisplay = nameDisplay;
        this.nameSort = nameSort;
        this.index = index;
        this.nameDefault = nameDefault;
        this.isShow = isShow;
        this.isType = isType;
        this.isTypeDefault = isTypeDefault;
        this.iconDefault = iconDefault;
        this.iconDefaultInService = iconDefaultInService;
        this.idStringName = idStringName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppControlEntity)) {
            return false;
        }
        AppControlEntity appControlEntity = (AppControlEntity) other;
        // Ints and the boolean are compared with ==, and Strings through GuardUtils.areEqual.
        // Every field that feeds hashCode is also compared here, which keeps equal objects hashing
        // the same.
        return this.idApp == appControlEntity.idApp && GuardUtils.areEqual(this.packageName, appControlEntity.packageName) && GuardUtils.areEqual(this.nameDisplay, appControlEntity.nameDisplay) && GuardUtils.areEqual(this.nameSort, appControlEntity.nameSort) && this.index == appControlEntity.index && GuardUtils.areEqual(this.nameDefault, appControlEntity.nameDefault) && this.isShow == appControlEntity.isShow && this.isType == appControlEntity.isType && this.isTypeDefault == appControlEntity.isTypeDefault && this.iconDefault == appControlEntity.iconDefault && this.iconDefaultInService == appControlEntity.iconDefaultInService && GuardUtils.areEqual(this.idStringName, appControlEntity.idStringName);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and combines all twelve values in this order, so
        // changing any one field changes the input to the hash.
        return Objects.hash(this.idApp, this.packageName, this.nameDisplay, this.nameSort, this.index, this.nameDefault, this.isShow, this.isType, this.isTypeDefault, this.iconDefault, this.iconDefaultInService, this.idStringName);
    }

    @Override
    public final String toString() {
        // Fields are printed in constructor-parameter order, giving output like
        // "AppControlEntity(idApp=5, packageName=..., ...)" with each String printed as is.
        StringBuilder sb2 = new StringBuilder("AppControlEntity(idApp=");
        sb2.append(this.idApp);
        sb2.append(", packageName=");
        sb2.append(this.packageName);
        sb2.append(", nameDisplay=");
        sb2.append(this.nameDisplay);
        sb2.append(", nameSort=");
        sb2.append(this.nameSort);
        sb2.append(", index=");
        sb2.append(this.index);
        sb2.append(", nameDefault=");
        sb2.append(this.nameDefault);
        sb2.append(", isShow=");
        sb2.append(this.isShow);
        sb2.append(", isType=");
        sb2.append(this.isType);
        sb2.append(", isTypeDefault=");
        sb2.append(this.isTypeDefault);
        sb2.append(", iconDefault=");
        sb2.append(this.iconDefault);
        sb2.append(", iconDefaultInService=");
        sb2.append(this.iconDefaultInService);
        sb2.append(", idStringName=");
        sb2.append(this.idStringName);
        sb2.append(")");
        return sb2.toString();
    }
}
