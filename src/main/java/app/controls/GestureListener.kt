package app.controls

/** Edge-handle gestures the overlay acts on: pulls, swipe ends, moving the handle, hiding. */
interface GestureListener {
    fun onVerticalScroll(deltaY: Float)
    fun handleSwipeDownEnd()
    fun handleSwipeUpEnd()
    fun handleSwipeRightEnd()
    fun handleSwipeLeftEnd()
    fun moveWindow(deltaX: Float)
    fun hideOverlay()
    fun saveLocation()
}
