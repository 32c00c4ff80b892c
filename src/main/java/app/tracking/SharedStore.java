/*
 * Holds one process-wide list that ScreenTracker's static initializer reads when it loads.
 */
package app.tracking;

import java.util.ArrayList;

public abstract class SharedStore {
    public static final ArrayList items = new ArrayList<>();
}
