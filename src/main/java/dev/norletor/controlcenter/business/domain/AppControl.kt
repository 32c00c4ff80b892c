/*
 * Models one control-center tile, which either points at an app package or stands for a built-in
 * action, and builds the starting set of built-in tiles. appDefault reads the Context for
 * localized labels and asks which clock, calculator, camera and recorder apps are installed, so
 * display names follow the device. Every field is a var, so callers can edit a tile in place. As a
 * data class, equality and copy cover all twelve constructor fields.
 */
package dev.norletor.controlcenter.business.domain

import android.content.Context

import com.controlcenter.ios.controlcenter.R

import app.util4.GuardUtils.Companion.firstInstalledPackage
import app.util4.GuardUtils.Companion.isPackageInstalled

/**
 * appDefault fills these fields by position: id, package, three names, index, shown flag, two type
 * codes, two icons, then a resource key. Reordering or inserting a parameter silently shifts the
 * meaning of every call there.
 */
data class AppControl(

    var idApp:Int = 0,

    var packageName:String,

    var nameDefault:String="",

    var nameDisplay:String="",

    var nameSort:String="",

    var index: Int=0,

    var isShow: Boolean=false,

    var isType: Int=IS_APP,

    var isTypeDefault:Int=IS_APP,

    var iconDefault:Int=R.drawable.ic_app_default,

    var iconDefaultInService:Int=R.drawable.ic_app_default,

    var idStringName:String="app_name"

){


    /**
     * The IS_* codes are plain ints from 1 to 5 stored in isType and isTypeDefault, so a new code
     * must not reuse one of these numbers.
     */
    companion object {

        const val ID_APP = "id_app"

        /**
         * In appDefault, IS_DEFAULT is each tile's isTypeDefault and also the isType of the
         * stopwatch, calculator, camera and recorder tiles.
         */
        const val IS_DEFAULT = 1

        /**
         * IS_APP is the constructor default for both type fields, so a tile built with only a
         * packageName counts as an app tile.
         */
        const val IS_APP = 2

        const val IS_PIN = 3

        /**
         * appDefault gives this type only to the flash tile.
         */
        const val IS_FLASH = 4

        /**
         * appDefault assigns this type to the settings tile.
         */
        const val IS_QR = 5

        /**
         * appDefault also compares each firstInstalledPackage result against this value to tell
         * whether a candidate package was found.
         */
        const val PACKET_DEFAULT = "default"

        const val PACKET_PERMISSION = "permission"


        /**
         * Builds the seven built-in tiles, all shown, with packageName PACKET_DEFAULT (no app chosen
         * yet) and isTypeDefault IS_DEFAULT. Each index is hard-coded to match the tile's list
         * position, 0 to 6. Inserting a tile means renumbering every tile after it.
         */
        fun appDefault(context: Context): MutableList<AppControl> {

            // The order of the add calls sets list order, and it must agree with the index
            // argument passed to each tile.
            val list = mutableListOf<AppControl>()
            // Flash needs no app lookup, so nameDisplay stays empty.
            list.add(
                AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.flash),
                "",
                context.getString(R.string.flash),
                0,
                true,
                IS_FLASH,
                IS_DEFAULT,
                R.drawable.ic_permission_flash,
                R.drawable.ic_flash_control_d,
                "flash"
            )
            )

            // The stock clock package is checked first and the second clock package only if it is
            // absent; the installed one's label becomes nameDisplay.
            if(context.isPackageInstalled("com.android.deskclock")){
                list.add(
                    AppControl(
                        0,
                        PACKET_DEFAULT,
                        context.getString(R.string.stopwatch),
                        getAppNameFromPkgName(context,"com.android.deskclock"),
                        context.getString(R.string.stopwatch),
                        1,
                        true,
                        IS_DEFAULT,
                        IS_DEFAULT,
                        R.drawable.ic_stopwatch,
                        R.drawable.ic_stopwatch_cc,
                        "stopwatch"
                    ))
            }else if(context.isPackageInstalled("com.sec.android.app.clockpackage")){
                list.add(
                    AppControl(
                        0,
                        PACKET_DEFAULT,
                        context.getString(R.string.stopwatch),
                        getAppNameFromPkgName(context,"com.sec.android.app.clockpackage"),
                        context.getString(R.string.stopwatch),
                        1,
                        true,
                        IS_DEFAULT,
                        IS_DEFAULT,
                        R.drawable.ic_stopwatch,
                        R.drawable.ic_stopwatch_cc,
                        "stopwatch"
                    ))
            }else{
                // With neither clock installed, the tile is still added with an empty nameDisplay,
                // so the later tiles keep indices 2 to 6.
                list.add(
                    AppControl(
                        0,
                        PACKET_DEFAULT,
                        context.getString(R.string.stopwatch),
                        "",
                        context.getString(R.string.stopwatch),
                        1,
                        true,
                        IS_DEFAULT,
                        IS_DEFAULT,
                        R.drawable.ic_stopwatch,
                        R.drawable.ic_stopwatch_cc,
                        "stopwatch"
                    )
                )
            }

            val packetCal = context.firstInstalledPackage(
                "com.google.android.calculator",
                "com.miui.calculator",
                "com.android.calculator2",
                "com.android.calculator2.Calculator",
                "com.coloros.calculator",
                "com.sec.android.app.popupcalculator"

            )
            // A result equal to PACKET_DEFAULT gives the localized calculator name; otherwise the
            // installed app's label is used, which is empty if the lookup fails. packageName stays
            // PACKET_DEFAULT either way, and only the name comes from the found package.
            list.add(
                AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.calculator),
                if(packetCal!= PACKET_DEFAULT) getAppNameFromPkgName(context, packetCal) else context.getString(R.string.calculator),
                context.getString(R.string.calculator),
                2,
                true,
                IS_DEFAULT,
                IS_DEFAULT,
                R.drawable.ic_calculator,
                R.drawable.ic_calculator_control_d,
                "calculator"
            ))


            val packetCamera = context.firstInstalledPackage(
                "com.android.camera",
                "com.android.camera2",
                "com.oppo.camera",
                "com.google.android.GoogleCamera",
                "com.sec.android.app.camera"
            )
            // Same rule as the calculator tile: the localized camera string is the fallback when
            // the lookup returns PACKET_DEFAULT.
            list.add(AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.camera),
                if(packetCamera!= PACKET_DEFAULT)getAppNameFromPkgName(context, packetCamera) else context.getString(R.string.camera),
                context.getString(R.string.camera),
                3,
                true,
                IS_DEFAULT,
                IS_DEFAULT,
                R.drawable.ic_camera_default,
                R.drawable.ic_camera_control_d,
                "camera"
            ))

            // The low-power tile has type IS_PIN and no app lookup, so nameDisplay is empty.
            list.add(AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.low_power),
                "",
                context.getString(R.string.low_power),
                4,
                true,
                IS_PIN,
                IS_DEFAULT,
                R.drawable.ic_lowpower,
                R.drawable.ic_pin_control_d,
                "low_power"
            ))

            val packetRecord = context.firstInstalledPackage(
                "com.google.android.apps.recorder",
                "com.android.soundrecorder",
                "com.sec.android.app.voicenote"
            )

            // Same fallback as the calculator and camera tiles, using the localized recorder
            // string.
            list.add(
                AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.recorder),
                if(packetRecord!=PACKET_DEFAULT)getAppNameFromPkgName(context, packetRecord) else context.getString(R.string.recorder),
                context.getString(R.string.recorder),
                5,
                true,
                IS_DEFAULT,
                IS_DEFAULT,
                R.drawable.ic_voice_recorder,
                R.drawable.ic_voice_recorder_cc,
                "recorder"
            ))

            // The settings tile is last at index 6 and has type IS_QR.
            list.add(AppControl(
                0,
                PACKET_DEFAULT,
                context.getString(R.string.setting),
                "",
                context.getString(R.string.setting),
                6,
                true,
                IS_QR,
                IS_DEFAULT,
                R.drawable.ic_setting,
                R.drawable.ic_setting_control,
                "setting"
            ))

            // Each call builds a new list, so callers can reorder or edit it without affecting
            // later calls.
            return list
        }

    }

}
