/*
 * Holds one tile-list comparator, where the built-in test decides first and names only break ties.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp

import dev.norletor.controlcenter.business.domain.AppControl

object SortKeyComparator {
    /** Built-in tiles first, then by name ignoring case. */
    class ThenByDescendingIgnoreCaseString : Comparator<AppControl> {
        override fun compare(a: AppControl, b: AppControl): Int {
            // With b first, true sorts ahead: a built-in and b not gives false.compareTo(true) =
            // -1.
            val builtIn = (b.isTypeDefault == AppControl.IS_DEFAULT).compareTo(a.isTypeDefault == AppControl.IS_DEFAULT)
            return if (builtIn != 0) builtIn else a.nameSort.compareTo(b.nameSort, ignoreCase = true)
        }
    }
}
