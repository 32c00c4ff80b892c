package listeners;

/** Told when a dragged row moves from one adapter position to another. */
public interface SelectionListener {
    void onMove(int start, int end);
}
