/*
 * Shows the icon for an ItemControl on a PaddedIconView. When the control carries a non-empty
 * package name, the view finds that package's launcher activity (LauncherApps on API 26 and up, a
 * MAIN/LAUNCHER intent query below that) and loads the activity's icon into `image` with Glide.
 * Otherwise it picks a built-in drawable from the control's numeric type. All of this runs inside
 * the `itemControl` setter, so assigning the property is what refreshes the image.
 */
package app.controls

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Build
import android.util.Log
import app.model.AppEntry
import model.ItemControl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.controlcenter.ios.controlcenter.R
import kotlin.math.min

open class AppIconControlView(context: Context) : PaddedIconView(context) {

    var itemControl: ItemControl? = null
        set(value) {
            // The field is stored before the lookup, so the `itemControl?.packageName` write below
            // changes this same new value.
            field = value
            value?.packageName?.let { packageName ->
                if (packageName.isNotEmpty()) {
                    // Padding is 2.4% of the shorter screen side. For example, on a 1080x2340
                    // screen, 1080 * 2.4 / 100 = 25.92, which truncates to 25 px per side. Only
                    // this branch sets padding; the type branch keeps whatever padding was there
                    // before.
                    val padding = (min(
                        context.resources.displayMetrics.widthPixels,
                        context.resources.displayMetrics.heightPixels
                    ).toFloat() * 2.4f / 100f).toInt()
                    image.setPadding(padding, padding, padding, padding)
                    val applicationContext = context.applicationContext
                    // Finds the launcher activity of the package to get its label and icon
                    val appEntry: AppEntry? = run findEntry@{
                        // The block returns the first activity whose package matches, or null when
                        // none does.
                        if (Build.VERSION.SDK_INT >= 26) {
                            val launcherApps =
                                applicationContext.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                            // Every user profile is scanned, so an app installed only in another
                            // profile can still match. The first match wins.
                            for (profile in launcherApps.profiles) {
                                for (info in launcherApps.getActivityList(null, profile)) {
                                    val entryPackage = info.componentName.packageName
                                    val name = info.name
                                    if (entryPackage == packageName) {
                                        return@findEntry AppEntry(
                                            packageName,
                                            name,
                                            info.label.toString(),
                                            info.getIcon(0)
                                        )
                                    }
                                }
                            }
                        } else {
                            // Before API 26 the lookup lists every activity that answers MAIN with
                            // category LAUNCHER, in the current user only.
                            val intent = Intent(Intent.ACTION_MAIN, null)
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            for (info in applicationContext.packageManager.queryIntentActivities(intent, 0)) {
                                val activityInfo = info.activityInfo
                                val entryPackage = activityInfo.packageName
                                val name = activityInfo.name
                                if (entryPackage == packageName) {
                                    return@findEntry AppEntry(
                                        packageName,
                                        name,
                                        info.loadLabel(applicationContext.packageManager).toString(),
                                        info.loadIcon(applicationContext.packageManager)
                                    )
                                }
                            }
                        }
                        null
                    }
                    Log.d(
                        "TAGVNHHHHHH",
                        appEntry.toString()
                    )
                    Log.d(
                        "TAGVNHHHHHH",
                        appEntry?.packageName.toString()
                    )
                    // This writes back the package name that was found. When no launcher activity
                    // exists, it writes null instead, so the control loses its package name.
                    itemControl?.packageName = appEntry?.packageName

                    // Icons are decoded at 200x200, center-cropped, and given corners with a 46 px
                    // radius.
                    val requestOptions = RequestOptions()
                        .override(200, 200)
                        .transform(CenterCrop(), RoundedCorners(46))

                    // With no matching activity the image is left as it was, so a recycled view
                    // can keep showing a previous icon.
                    if (appEntry == null) return

                    // A missing icon falls back to the `icon_null` placeholder.
                    appEntry.icon?.run {
                        Glide.with(image)
                            .load(appEntry.icon)
                            .apply(requestOptions)
                            .into(image)
                    } ?: run {
                        image.setImageResource(R.drawable.icon_null)
                    }
                    // Returning here keeps the type-based drawables from overwriting the app icon.
                    return
                }
            }
            Log.d("TAGYHYDHNNNNN", value?.type.toString())
            // Types 1 to 9 each map to one drawable. A null control, or any other type, leaves the
            // image unchanged.
            when (value?.type) {
                1 -> {
                    image.setImageResource(R.drawable.ic_flash_control_d)
                }

                2 -> {
                    image.setImageResource(R.drawable.ic_timer)
                }

                3 -> {
                    image.setImageResource(R.drawable.ic_calculator_control_d)
                }

                4 -> {
                    image.setImageResource(R.drawable.ic_camera_control_d)
                }

                5 -> {
                    image.setImageResource(R.drawable.ic_screen_record)
                }

                6 -> {
                    image.setImageResource(R.drawable.ic_screenshot)
                }

                7 -> {
                    image.setImageResource(R.drawable.ic_battery)
                }

                8 -> {
                    image.setImageResource(R.drawable.ic_voice_control)
                }

                9 -> {
                    image.setImageResource(R.drawable.ic_setting_control)
                }
            }
        }
}
