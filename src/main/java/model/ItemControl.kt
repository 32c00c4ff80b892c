package model

/**
 * One custom tile of the control center. The control-in-app screen writes the chosen tiles to the
 * `arr_control` preference as a Gson list of these (fields `id` and `dataId`), and the panel reads
 * them back. id is the tile type (1 flash, 2 stopwatch, 3 calculator, 4 camera, 5 screen record,
 * 6 screenshot, 7 low power, 8 voice recorder, 9 settings, -1 an app); dataId is the package name
 * the tile opens, empty for a built-in action.
 */
class ItemControl(var id: Int, var dataId: String?) {
    /** A built-in tile of the given type with no package. */
    constructor(switchType: Int) : this(switchType, null)

    val kind: Int get() = id
    val type: Int get() = id

    var packageName: String?
        get() = dataId
        set(value) { dataId = value }

    fun controlType(): Int = id

    fun targetPackage(): String? = dataId

    /** No activity is stored: the package's launch activity is used. */
    fun targetActivity(): String? = null
}
