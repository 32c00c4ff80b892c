/*
 * Seven field-less PrefType instances, each created once in the static block; carrying no data,
 * they can be told apart only by reference.
 */
package dev.norletor.haki.preference;

public final class PrefType {
    public static final PrefType BOOLEAN_TYPE;
    public static final PrefType FLOAT_TYPE;
    public static final PrefType INT_TYPE;
    public static final PrefType OBJECT_TYPE;
    public static final PrefType LONG_TYPE;
    public static final PrefType STRING_TYPE;
    public static final PrefType STRING_SET_TYPE;

    static {
        BOOLEAN_TYPE = new PrefType();
        FLOAT_TYPE = new PrefType();
        INT_TYPE = new PrefType();
        OBJECT_TYPE = new PrefType();
        LONG_TYPE = new PrefType();
        STRING_TYPE = new PrefType();
        STRING_SET_TYPE = new PrefType();
    }
}
