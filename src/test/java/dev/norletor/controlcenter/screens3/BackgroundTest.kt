/*
 * Checks the background screen under Robolectric, with native graphics so bitmaps hold real pixels
 * and real encoded files are written. The gallery test sends a generated photo through the picker
 * and then a real uCrop activity, forwarding each result to the main activity. It then checks the
 * two saved crops, the stored type and the service command that applying sends. The other two
 * tests check that applying without a choice keeps the stored type, and that leaving without
 * applying restores the preference and writes no type.
 */
package dev.norletor.controlcenter.screens3

import dev.norletor.controlcenter.runApp
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.controlcenter.ios.controlcenter.R
import com.yalantis.ucrop.UCropActivity
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.constant.BackgroundType
import dev.norletor.controlcenter.framework.presentation.background.BackgroundFragment
import dev.norletor.controlcenter.launchMainSeeded
import dev.norletor.controlcenter.setup.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The panel background: device wallpaper, transparent, or a cropped and blurred gallery photo. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundTest {
    /**
     * A getter, so each read goes to the application's current shared-preferences file, where the
     * type and gallery path are stored.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0)

    @Test
    fun galleryPhotoIsCroppedBlurredAndApplied() {
        val main = launchMainSeeded()
        val activity = main.get()
        val fragment = activity.open(R.id.backgroundFragment) as BackgroundFragment
        assertTrue(fragment.binding.rbWallpaper.isChecked)
        // a photo in the gallery: left half red, right half blue
        val photo = File(activity.cacheDir, "photo.png")
        // 800 by 1000 pixels, left half red and right half blue, so the two halves can be told
        // apart.
        val bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        for (x in 400 until 800) for (y in 0 until 1000) bitmap.setPixel(x, y, Color.BLUE)
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        fragment.binding.llGallery.performClick()
        val screen = shadowOf(activity)
        val picker = screen.nextStartedActivityForResult.intent
        // Answers the picker as a gallery would, with the photo file's Uri; the app then starts
        // the crop for a result.
        screen.receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle()
        val cropIntent = screen.nextStartedActivityForResult.intent
        // uCrop runs as a real activity from the app's crop intent, and its result code and data
        // are handed back as the crop's result.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        screen.receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle()

        val vertical = File(activity.filesDir, "bg_vertical.jpg").inputStream().use { BitmapFactory.decodeStream(it) }
        val horizontal = File(activity.filesDir, "bg_horizontal.jpg").inputStream().use { BitmapFactory.decodeStream(it) }
        // The vertical crop is 9 to 16 within 0.01, and the horizontal one is the same size turned
        // sideways, so its width equals the vertical's height.
        assertEquals(9f / 16, vertical.width.toFloat() / vertical.height, 0.01f)
        assertEquals(listOf(vertical.height, vertical.width), listOf(horizontal.width, horizontal.height))
        // (the blur itself is RenderScript's, whose calls do nothing under Robolectric)

        fragment.binding.tvSave.performClick()
        serviceCommands()
        // Runs while the stored type is still not 3, reading a missing key as 1.
        runApp(main) { prefs.getInt("wallpaper_ct", 1) != 3 }
        assertEquals(3, prefs.getInt("wallpaper_ct", 1))
        assertTrue(File(prefs.getString("wallpaper_gallery", null)!!).exists())
        // After applying, exactly one service command, 16, is expected.
        assertEquals(listOf(16), serviceCommands())
        assertEquals(BackgroundType.GALLERY.type, AppPreferences.backgroundTypePref)
    }

    @Test
    fun applyingWithoutChoosingKeepsTheStoredType() {
        // Stored before launch, so the screen opens with the transparent option checked.
        prefs.edit().putInt("wallpaper_ct", BackgroundType.TRANSPARENT.type).apply()
        val main = launchMainSeeded()
        val fragment = main.get().open(R.id.backgroundFragment) as BackgroundFragment
        assertTrue(fragment.binding.rbTransparent.isChecked)
        fragment.binding.tvSave.performClick()
        // Applying leaves the background screen, and the wait runs until it has.
        runApp(main) { main.get().getNavController().currentDestination?.id == R.id.backgroundFragment }
        assertEquals(BackgroundType.TRANSPARENT.type, prefs.getInt("wallpaper_ct", 1))
        assertEquals(BackgroundType.TRANSPARENT.type, AppPreferences.backgroundTypePref)
    }

    @Test
    fun leavingWithoutApplyingRestoresTheType() {
        AppPreferences.backgroundTypePref = BackgroundType.TRANSPARENT.type
        val main = launchMainSeeded()
        val fragment = main.get().open(R.id.backgroundFragment) as BackgroundFragment
        // Picking wallpaper changes the preference only while the screen is open.
        fragment.binding.llWallpaper.performClick()
        main.get().onBackPressedDispatcher.onBackPressed()
        runApp(main) { main.get().getNavController().currentDestination?.id == R.id.backgroundFragment }
        assertEquals(BackgroundType.TRANSPARENT.type, AppPreferences.backgroundTypePref)
        // Leaving without applying writes no type into the file, yet an update broadcast is still
        // sent.
        assertFalse(prefs.contains("wallpaper_ct"))
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "intent_update_background" })
    }
}
