package dev.norletor.controlcenter.framework.presentation.controlinapp

import dev.norletor.controlcenter.business.domain.AppControl

/** Orders of the tile lists. */
object ControlComparator {
    /** By name, ignoring case. */
    class ComparatorApp : Comparator<AppControl> {
        override fun compare(a: AppControl, b: AppControl) = a.nameSort.compareTo(b.nameSort, ignoreCase = true)
    }

    /** By index (the order in the panel). */
    class ComparatorController : Comparator<AppControl> {
        override fun compare(a: AppControl, b: AppControl) = a.index.compareTo(b.index)
    }

    /** By index, then by name ignoring case. */
    class ComparatorIndexIgnoreCase : Comparator<AppControl> {
        override fun compare(a: AppControl, b: AppControl) =
            a.index.compareTo(b.index).takeIf { it != 0 } ?: a.nameSort.compareTo(b.nameSort, ignoreCase = true)
    }
}
