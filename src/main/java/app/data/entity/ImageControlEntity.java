/*
 * Immutable record of one image control entry: the constructor passes name, urlImage and urlLocal
 * to GuardUtils.requireNonNullParam before storing all eight values in public final fields. equals
 * compares every field and hashCode hashes the same eight. That keeps the pair consistent for use
 * in hashed collections, and toString prints the values in constructor order.
 */
package app.data.entity;

import app.util4.GuardUtils;

import java.util.Objects;

public final class ImageControlEntity {

    public final int idImage;

    public final String name;

    public final int isNew;

    public final int isNewEnabled;

    public final int isStatus;

    public final int priority;

    public final String urlImage;

    public final String urlLocal;

    /**
     * isNew, isNewEnabled, isStatus and priority are plain ints taken without range checks, so any
     * value, including zero or a negative, is kept as given.
     */
    public ImageControlEntity(int idImage, String name, String urlImage, String urlLocal, int isNew, int isNewEnabled, int isStatus, int priority) {
        GuardUtils.requireNonNullParam(name, "name");
        GuardUtils.requireNonNullParam(urlImage, "urlImage");
        GuardUtils.requireNonNullParam(urlLocal, "urlLocal");
        this.idImage = idImage;
        this.name = name;
        this.urlImage = urlImage;
        this.urlLocal = urlLocal;
        this.isNew = isNew;
        this.isNewEnabled = isNewEnabled;
        this.isStatus = isStatus;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageControlEntity)) {
            return false;
        }
        ImageControlEntity imageControlEntity = (ImageControlEntity) other;
        // The int fields are compared with ==, and the three Strings through GuardUtils.areEqual.
        // Adding a field means extending this method, hashCode and toString together so that they
        // stay in step.
        return this.idImage == imageControlEntity.idImage && GuardUtils.areEqual(this.name, imageControlEntity.name) && GuardUtils.areEqual(this.urlImage, imageControlEntity.urlImage) && GuardUtils.areEqual(this.urlLocal, imageControlEntity.urlLocal) && this.isNew == imageControlEntity.isNew && this.isNewEnabled == imageControlEntity.isNewEnabled && this.isStatus == imageControlEntity.isStatus && this.priority == imageControlEntity.priority;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.idImage, this.name, this.urlImage, this.urlLocal, this.isNew, this.isNewEnabled, this.isStatus, this.priority);
    }

    @Override
    public final String toString() {
        // The output follows parameter order, for example "ImageControlEntity(idImage=3, name=...,
        // urlImage=..., ...)".
        StringBuilder sb2 = new StringBuilder("ImageControlEntity(idImage=");
        sb2.append(this.idImage);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", urlImage=");
        sb2.append(this.urlImage);
        sb2.append(", urlLocal=");
        sb2.append(this.urlLocal);
        sb2.append(", isNew=");
        sb2.append(this.isNew);
        sb2.append(", isNewEnabled=");
        sb2.append(this.isNewEnabled);
        sb2.append(", isStatus=");
        sb2.append(this.isStatus);
        sb2.append(", priority=");
        sb2.append(this.priority);
        sb2.append(")");
        return sb2.toString();
    }
}
