/*
 * Builds a transparent horizontal status row whose sizes are all percentages of the shorter screen
 * side, then refreshes it from telephony and battery data. From left to right, the init block lays
 * out two signal-bar views, the operator text, a Wi-Fi icon, a weighted spacer, the battery text
 * and the battery icon. updateStatus reads the operator name and fills two CellLevel holders from
 * up to two registered cells. It then sets the signal views and the text, and writes the battery
 * values when they are given. wifiConnected is only read here, so the caller must set it before
 * calling updateStatus.
 */
package statusbar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.controlcenter.ios.controlcenter.R
import battery.BatteryState
import app.widgets.BatteryView
import app.widgets.SignalBarsView
import widget.MarqueeText
import app.controlcenter.tile.BaseView

class StatusBarView(context: Context) : BaseView(context) {
    val primarySignal: SignalBarsView
    val secondarySignal: SignalBarsView
    val operatorText: MarqueeText
    val wifiIcon: ImageView
    val batteryText: MarqueeText
    val batteryView: BatteryView
    /**
     * When true, updateStatus shows the Wi-Fi icon and skips the network-type label.
     */
    var wifiConnected = false
    var showNetworkType = false

    /**
     * Left empty, because updateStatus rewrites every displayed value.
     */
    override fun onReset() {

    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        val horizontalLayout = LinearLayout(context)
        horizontalLayout.orientation = LinearLayout.HORIZONTAL
        horizontalLayout.gravity = Gravity.CENTER_VERTICAL
        // -1 is MATCH_PARENT for both width and height.
        addView(horizontalLayout, -1, -1)
        val metrics = context.resources.displayMetrics
        // Using the shorter side keeps sizes the same in both orientations. For example, on
        // 1080x2400 pixels the dimension is 1080.
        val dimension = metrics.widthPixels.coerceAtMost(metrics.heightPixels)


        primarySignal = SignalBarsView(context)
        // With a dimension of 1080, each signal view is 47 by 30 px and gets a 13 px left margin.
        val signalWidth = (dimension * 4.4f / 100f).toInt()
        val signalHeight = (dimension * 2.8f / 100f).toInt()
        val lp1 = LinearLayout.LayoutParams(signalWidth, signalHeight)
        lp1.setMargins(dimension / 80, 0, 0, 0)
        horizontalLayout.addView(primarySignal, lp1)


        secondarySignal = SignalBarsView(context)
        // Hidden until updateStatus finds a level for a second registered cell.
        secondarySignal.visibility = View.GONE
        val lp2 = LinearLayout.LayoutParams(signalWidth, signalHeight)
        lp2.setMargins(dimension / 90, 0, 0, 0)
        horizontalLayout.addView(secondarySignal, lp2)


        operatorText = MarqueeText(context, 2)
        operatorText.setTextColor(Color.WHITE)
        // Given in raw pixels (COMPLEX_UNIT_PX), so the font-scale setting does not resize it.
        // With a dimension of 1080 it is 35.64 px, and the battery text reuses it.
        val textSize = 3.3f * dimension / 100f
        operatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // -2 is WRAP_CONTENT for both sides.
        val lpText = RelativeLayout.LayoutParams(-2, -2)
        lpText.setMargins(dimension / 90, 0, 0, 0)
        horizontalLayout.addView(operatorText, lpText)


        wifiIcon = ImageView(context)
        wifiIcon.setImageResource(R.drawable.ic_wifi_small)
        wifiIcon.visibility = View.GONE
        // With a dimension of 1080, the icon is a 44 px square.
        val wifiSize = (dimension * 4.1f / 100f).toInt()
        val lpWifi = LinearLayout.LayoutParams(wifiSize, wifiSize)
        lpWifi.setMargins(dimension / 90, 0, 0, 0)
        horizontalLayout.addView(wifiIcon, lpWifi)


        val spacer = View(context)
        // Zero width with weight 1 takes all leftover width, which pushes the battery text and
        // icon to the right end.
        horizontalLayout.addView(spacer, LinearLayout.LayoutParams(0, -1, 1.0f))


        batteryText = MarqueeText(context, 2)
        batteryText.setTextColor(Color.WHITE)
        batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val lpBatText = RelativeLayout.LayoutParams(-2, -2)
        lpBatText.setMargins(0, 0, dimension / 90, 0)
        horizontalLayout.addView(batteryText, lpBatText)


        batteryView = BatteryView(context)
        // With a dimension of 1080, the battery icon is 71 by 34 px.
        val batTextWidth = (dimension * 6.6f / 100f).toInt()
        val batTextHeight = (dimension * 3.2f / 100f).toInt()
        val lpBatView = LinearLayout.LayoutParams(batTextWidth, batTextHeight)
        lpBatView.setMargins(0, 0, dimension / 80, 0)
        horizontalLayout.addView(batteryView, lpBatView)
    }

    fun updateStatus(showNetworkType: Boolean, data: BatteryState?) {
        this.showNetworkType = showNetworkType

        var telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName = telephonyManager.networkOperatorName

        // The network-type branch below can make this text visible again even when the name is
        // empty.
        if (operatorName.isEmpty()) {
            operatorText.visibility = View.GONE
        } else {
            operatorText.visibility = View.VISIBLE
            operatorText.text = operatorName
        }

        // Both holders start at level -1 and type 0. Slot 0 feeds the primary signal and the
        // label, and slot 1 feeds the secondary signal.
        val cellLevels = arrayOf(
            CellLevel(), CellLevel()
        )


        // Without fine-location permission, no cell info is read, so the primary view gets -1, the
        // secondary view stays hidden and no type label is added.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var i = 0
                // Only registered cells take a slot, and reading stops after two. A registered
                // cell of an unmatched type still uses a slot but keeps level -1 and type 0.
                for (cellInfo in telephonyManager.allCellInfo) {
                    if (cellInfo.isRegistered) {
                        if (cellInfo is CellInfoGsm) {
                            cellLevels[i].a = cellInfo.cellSignalStrength.level
                            cellLevels[i].b = 1
                        } else if (cellInfo is CellInfoCdma) {
                            cellLevels[i].a = cellInfo.cellSignalStrength.level
                            cellLevels[i].b = 2
                        } else if (cellInfo is CellInfoLte) {
                            cellLevels[i].a = cellInfo.cellSignalStrength.level
                            cellLevels[i].b = 3
                        } else if (cellInfo is CellInfoWcdma) {
                            cellLevels[i].a = cellInfo.cellSignalStrength.level
                            cellLevels[i].b = 4
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            if (cellInfo is CellInfoTdscdma) {
                                cellLevels[i].a = cellInfo.cellSignalStrength.level
                                cellLevels[i].b = 5
                            } else if (cellInfo is CellInfoNr) {
                                cellLevels[i].a = cellInfo.cellSignalStrength.level
                                cellLevels[i].b = 6
                            }
                        }
                        i++
                        if (i >= 2) break
                    }
                }
            } catch (ex: Exception) {
                // Cell info is optional; the default levels stay when it can't be read.
            }
        }

        // A level of -1 means no second registered cell was filled.
        if (cellLevels[1].a == -1) {
            secondarySignal.visibility = View.GONE
        } else {
            secondarySignal.visibility = View.VISIBLE
            secondarySignal.setStatus(cellLevels[1].a)
        }

        primarySignal.setStatus(cellLevels[0].a)

        if (wifiConnected) {
            wifiIcon.visibility = View.VISIBLE
        } else {
            wifiIcon.visibility = View.GONE
            // The label uses slot 0's type. Type 0 gives null, which leaves the operator text as
            // set above, and any code above 5 becomes 5G. For example, with type 3 and a non-empty
            // operator name the text becomes the name, a space and LTE.
            if (showNetworkType) {
                val type = cellLevels[0].b
                var networkType = when (type) {
                    0 -> null
                    1 -> "GSM"
                    2 -> "CDMA"
                    3 -> "LTE"
                    4 -> "WCDMA"
                    5 -> "TD-SCDMA"
                    else -> "5G"
                }
                if (networkType != null) {
                    operatorText.visibility = View.VISIBLE
                    if (operatorName.isEmpty()) {
                        operatorText.text = networkType
                    } else {
                        val fullText = "$operatorName $networkType"
                        operatorText.text = fullText
                    }
                }
            }
        }

        if (data != null) {
            // The text is the level, a space, then the per string. When data is null, both battery
            // views keep their previous values.
            var batteryPercent = "${data.level} ${context.getString(R.string.per)}"
            batteryText.text = batteryPercent
            val level = data.level
            val charging = data.charging
            batteryView.batteryLevel = level
            batteryView.charging = charging
            // Requests a redraw so the battery view paints the new level and charging state.
            batteryView.invalidate()
        }
    }
}

/** Signal level of one registered cell (a, -1 when unknown) and its network type (b, 0 none). */
private class CellLevel {
    var a = -1
    var b = 0
}
