/*
 * Removes the first element equal to obj, synchronized on the instance so calls through the shared
 * one run one at a time.
 */
package dev.norletor.controlcenter.business.interactors;

import java.util.List;

public final class ListRemover {
    public static final ListRemover instance = new ListRemover();

    public final synchronized void removeItem(List list, Object obj) {
        list.remove(obj);
    }
}
