package app.model

import android.graphics.drawable.Drawable

/** A launchable app: package, launcher activity, label and icon. */
data class AppEntry(
    val packageName: String,
    val activityName: String?,
    val appName: String,
    val icon: Drawable?
)
