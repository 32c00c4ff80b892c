package app.controlcenter.tile

/** Remembers the tile a touch started on, so the panel's tap handler knows which one was hit. */
class ControlTouchDownResult(val layout: ControlCenterLayout) {
    fun onTouchDown(view: BaseView) {
        layout.touchedControl = view
    }
}
