package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.widget.ImageView
import com.bumptech.glide.RequestManager

/** Loads the launcher icon of packageName into view with Glide; nothing is shown for an app that is gone. */
fun loadAppIcon(glide: RequestManager, context: Context, packageName: String, view: ImageView) {
    val icon = try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    glide.load(icon).into(view)
}
