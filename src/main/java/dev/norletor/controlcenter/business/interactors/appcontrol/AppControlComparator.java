/*
 * Orders AppControl objects with the supplied Collator, so display names sort by that Collator's
 * locale rules rather than by raw character codes.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol;

import dev.norletor.controlcenter.business.domain.AppControl;

import java.text.Collator;
import java.util.Comparator;

public final class AppControlComparator implements Comparator {
    public final int kind;
    public final Comparator comparator;

    public AppControlComparator(int i, Collator collator) {
        this.kind = i;
        // Stored as a plain Comparator; it compares the two display-name strings.
        this.comparator = collator;
    }

    // Both kinds order apps by their display name
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Casts without checks, so comparing anything that isn't an AppControl throws
                // ClassCastException.
                return this.comparator.compare(((AppControl) obj).getNameDisplay(), ((AppControl) obj2).getNameDisplay());
            default:
                return this.comparator.compare(((AppControl) obj).getNameDisplay(), ((AppControl) obj2).getNameDisplay());
        }
    }
}
