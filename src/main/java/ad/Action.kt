package ad

/** A callback with no arguments and no result (click, touch and shake actions). */
fun interface Action {
    fun invoke()
}
