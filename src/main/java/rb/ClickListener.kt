package rb

/** Taps on the edge handle. */
interface ClickListener {
    fun onPressDown()
    fun onClick()
    fun onDoubleTap()
    fun onLongPress()
}
