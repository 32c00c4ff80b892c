package dev.norletor.controlcenter.util

import android.content.Context
import android.content.pm.PackageManager
import android.widget.ImageView
import com.bumptech.glide.RequestManager

/** Shows an installed app's launcher icon; a package that is not installed leaves the view empty. */
object AppIconLoader {
    @JvmStatic
    fun loadAppIcon(glide: RequestManager, context: Context, packageName: String, view: ImageView) {
        val icon = try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        glide.load(icon).into(view)
    }
}
