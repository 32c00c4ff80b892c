/*
 * Immutable pair of an int index and an object value. Note the constructor takes the value first
 * and the index second.
 */
package dev.norletor.controlcenter.framework.presentation.home;

import callbacks.Callback;

public final class HomeIndexedValue implements Callback {
    public final int index;
    public final Object value;

    public HomeIndexedValue(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }
}
