package scroll

/** Told of pager scrolling by PageListenerDispatcher (type 2): the offset within the page, and the page. */
interface ScrollListener {
    fun onScrolled(positionOffset: Float, position: Int)
}
