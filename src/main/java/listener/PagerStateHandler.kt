package listener

/** A pager part that PageListenerDispatcher (type 0) tells to refresh its state on page changes. */
interface PagerStateHandler {
    fun updateState(force: Boolean)
}
