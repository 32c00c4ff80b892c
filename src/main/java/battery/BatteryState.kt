package battery

/** Battery level in percent and whether it is charging, as read from ACTION_BATTERY_CHANGED. */
class BatteryState {
    var level = 0
    var charging = false
}
