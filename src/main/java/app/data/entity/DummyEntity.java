/*
 * Immutable id, name and desc triple: name and desc pass through GuardUtils.requireNonNullParam
 * before assignment, and equals, hashCode and toString all use the same three fields, so equal
 * instances hash alike.
 */
package app.data.entity;

import app.util4.GuardUtils;

import java.util.Objects;

public final class DummyEntity {

    public final String desc;

    public final int id;

    public final String name;

    public DummyEntity(int id, String name, String desc) {
        GuardUtils.requireNonNullParam(name, "name");
        GuardUtils.requireNonNullParam(desc, "desc");
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DummyEntity)) {
            return false;
        }
        DummyEntity dummyEntity = (DummyEntity) other;
        // id is compared by value, and name and desc through GuardUtils.areEqual.
        return this.id == dummyEntity.id && GuardUtils.areEqual(this.name, dummyEntity.name) && GuardUtils.areEqual(this.desc, dummyEntity.desc);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.name, this.desc);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("DummyEntity(id=");
        sb2.append(this.id);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", desc=");
        sb2.append(this.desc);
        sb2.append(")");
        return sb2.toString();
    }
}
