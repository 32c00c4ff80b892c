/*
 * Picks and applies the control-center panel's background bitmap for a wallpaper mode. Mode 1 uses
 * the system wallpaper when storage read permission is granted, and the bundled im_bg_def
 * otherwise. Mode 2 clears and hides the panel's blur image. Mode 3 decodes a gallery path kept in
 * shared preferences, falling back to im_bg_def. The "ena_blur" preference, true by default,
 * decides whether DialogUtil.stackBlur is applied.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service

import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.controlcenter.ios.controlcenter.R
import androidx.core.content.ContextCompat
import dev.norletor.controlcenter.util.DialogUtil

/**
 * Any mode other than 1, 2 or 3 returns at once and leaves wallpaperBitmap and the panel
 * untouched.
 */
internal fun ControlCenterOverlay.applyWallpaper(statusWallpaper: Int) {
    val prefs = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
    val isBlur = prefs.getBoolean("ena_blur", true)
    // panelView is read once here. When it is null, the bitmap is still decoded and stored; only
    // the background update is skipped.
    val controlView = panelView
    val local = when (statusWallpaper) {
        1 ->  { //Default
            Log.d("TAGBNVHDDJJF", "a")
            if (ContextCompat.checkSelfPermission(service, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The !! throws if WallpaperManager returns no drawable, so this branch needs a
                // readable system wallpaper.
                val wallpaperDrawable: Drawable = WallpaperManager.getInstance(service).drawable!!
                if (isBlur){
                    Log.d("TAGBNVHDDJJF", "b")
                    val bitmap = DialogUtil.drawableToBitmap(service,wallpaperDrawable )!!
                    DialogUtil.stackBlur(bitmap, 0.2f)
                } else{
                    Log.d("TAGBNVHDDJJF", "c")
                    DialogUtil.drawableToBitmap(service,wallpaperDrawable )
                }
            } else {
                Log.d("TAGBNVHDDJJF", "d")
                val options = BitmapFactory.Options()
                // inSampleSize 4 decodes at a quarter of the width and height, so a 1080x1920
                // resource becomes 270x480.
                options.inSampleSize = 4
                options.inDither = false
                options.inPurgeable = true
                if (isBlur){
                    Log.d("TAGBNVHDDJJF", "e")
                    val bitmap = BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                    DialogUtil.stackBlur(bitmap, 0.2f)
                } else{
                    Log.d("TAGBNVHDDJJF", "f")
                    BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                }
            }
        }
        2 -> {
            if (controlView != null) {
                controlView.getViewBg()!!.blurImage.apply {
                    setImageResource(0)
                    visibility = View.GONE
                }
            }
            // Mode 2 returns here, so wallpaperBitmap keeps its previous value.
            return
        } //None
        3 -> { //Gallery
            val prefs_wallpaper = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
            val pref_wallpaper_gallery = prefs_wallpaper.getString("wallpaper_gallery", "")
            // An empty stored path, which is also the default when the key is missing, selects the
            // bundled image. Any other value is decoded as a file path.
            if (pref_wallpaper_gallery != null && pref_wallpaper_gallery.length == 0) {
                val options = BitmapFactory.Options()
                options.inSampleSize = 4
                options.inDither = false
                options.inPurgeable = true
                if (isBlur){
                    val bitmap_def = BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                    DialogUtil.stackBlur(bitmap_def, 0.2f)
                } else{
                    BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                }
            } else {
                // An exception thrown while decoding or blurring the gallery file falls through to
                // the catch, which uses im_bg_def with the same options.
                try {
                    if (isBlur){
                        val bitmap_gal = BitmapFactory.decodeFile(pref_wallpaper_gallery)
                        DialogUtil.stackBlur(bitmap_gal, 0.9f)
                    } else{
                        BitmapFactory.decodeFile(pref_wallpaper_gallery)
                    }
                } catch (e: Exception) {
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 4
                    options.inDither = false
                    options.inPurgeable = true
                    if (isBlur){
                        val bitmap_def = BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                        DialogUtil.stackBlur(bitmap_def, 0.2f)
                    } else{
                        BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                    }
                }
            }
        }
        else -> return
    }
    // For example, mode 3 with an empty path and blur on stores a quarter-size im_bg_def blurred
    // at 0.2f, which then becomes the panel background.
    wallpaperBitmap = local
    if (local != null && controlView != null) controlView.setBackground(local)
}
