package marker

/** Marks a screen fragment; it declares no members. */
interface FragmentMarker
