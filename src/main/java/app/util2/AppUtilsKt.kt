@file:JvmName("AppUtilsKt")

package app.util2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.ads.AdSize
import com.google.common.collect.ImmutableSet

import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.Preconditions

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale

private const val TAG = "FIAM.Display"

fun createCompletedJob(): CompletableJob {
    val job = Job()
    job.complete()
    return job
}

fun Context.getAdaptiveBannerSize(): AdSize {
    // Without a display, the fixed standard banner size is used. The window manager's display is
    // read, because Context.getDisplay throws for a context without one.
    @Suppress("DEPRECATION")
    val display = (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay ?: return AdSize.BANNER
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val widthPixels = outMetrics.widthPixels
    val density = outMetrics.density
    val adWidthPixels = widthPixels
    // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp; the fraction is dropped.
    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
}

fun checkRadix(radix: Int) {
    // 36 allows the ten digits plus the 26 Latin letters.
    require(radix in (2..36)) {
        "radix $radix was not in valid range ${2..36}"
    }
}

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

fun charsEqual(chThis: Char, chOther: Char, ignoreCase: Boolean): Boolean {
    if (chThis == chOther) return true
    if (!ignoreCase) return false

    val uc1 = Character.toUpperCase(chThis)
    val uc2 = Character.toUpperCase(chOther)
    if (uc1 == uc2) return true

    // Some characters have upper-case forms that differ while their lower-case forms match, so
    // both cases are compared.
    return Character.toLowerCase(uc1) == Character.toLowerCase(uc2)
}

// Extension function to get a device ID hashed with MD5
fun Context.getDeviceIdHash(): String? {
    val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    // All three build values must match before the fixed emulator input is used, so every emulator
    // yields the same hash.
    val md5Hash = if (Build.BOARD == "unknown" && Build.DEVICE == "generic" && Build.BRAND == "generic") {
        md5Hash("emulator") // fixed input when running on an emulator
    } else {
        md5Hash(deviceId) // hash the device ID
    }
    return md5Hash?.uppercase(Locale.ROOT)
}

 fun EditText.hideKeyboard() {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.isActivityAlive(): Boolean {
    return !isFinishing && !isDestroyed
}

fun isFragmentGetContextFixDisabled(context: Context): Boolean {
    // Check for the opt-out
    EntryPoints.get(
        Contexts.getApplication(context.applicationContext),
        FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java
    )
    // The component binds no flag, so the set of flags is empty
    val disableFlags: Set<Boolean> = ImmutableSet.of()
    Preconditions.checkState(
        disableFlags.size <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once."
    )
    // With no bound flag the opt-out counts as on, so this returns true.
    if (disableFlags.isEmpty()) {
        return true
    }
    return disableFlags.iterator().next()
}

/**
 * isSpaceChar also matches no-break spaces, which isWhitespace leaves out.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Logs a DEBUG message under the display tag.
 *
 * @param message The message text to log.
 */
fun logDebug(message: String?) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, message)
    }
}

/**
 * Logs a DEBUG message with a floating-point value under the display tag.
 *
 * @param message The message to log.
 * @param value A float value to append to the message.
 */
fun logFloat(message: String?, value: Float) {
    logDebug(message + ": " + value)
}

/**
 * Logs a DEBUG message with a pair of floating-point values under the display tag.
 *
 * @param message The message to log.
 * @param value1 A float number to append to the message.
 * @param value2 A float number to append to the message.
 */
fun logFloatPair(message: String?, value1: Float, value2: Float) {
    logDebug("$message: ($value1, $value2)")
}

/**
 * Logs an ERROR message under the display tag.
 *
 * @param message The message text to log.
 */
fun logError(message: String?) {
    // Unlike the debug and info helpers, errors are logged without an isLoggable check.
    Log.e(TAG, message)
}

/**
 * Logs an INFO message under the display tag.
 *
 * @param message The message text to log.
 */
fun logInfo(message: String?) {
    if (Log.isLoggable(TAG, Log.INFO)) {
        Log.i(TAG, message)
    }
}

fun expandCapacity(oldCapacity: Int): Int {
    var newCapacity = oldCapacity
    if (newCapacity >= 0) {
        // Negative input is returned unchanged. Small sizes grow by one; larger ones are sized so
        // the count stays under a 0.75 load factor, e.g. 3 gives 3 / 0.75 + 1 = 5 and 12 gives 17.
        newCapacity = if (newCapacity < 3) {
            newCapacity + 1
        } else if (newCapacity < 1073741824) { //  is 2^30
            (newCapacity / .75f + 1.0f).toInt()
        } else {
            Int.MAX_VALUE // cannot wrap
        }
    }
    return newCapacity
}

fun md5Hash(s: String): String? {
    return if (s.isNotEmpty()) {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val bytes = s.toByteArray()
            instance.update(bytes, 0, bytes.size)
            // BigInteger(1, ...) reads the digest as a positive number and drops leading zero
            // bytes, so %032X pads back to 32 upper-case hex digits. Empty input returns null
            // instead of a hash.
            String.format("%032X", *arrayOf<Any?>(BigInteger(1, instance.digest())))
        } catch (e: NoSuchAlgorithmException) {
            s.substring(0, 32)
        }
    }
    else { null }
}

fun renderDrawableToSize(context: Context, drawable: Drawable, width: Int?, height: Int?): Drawable {
    // If either size is missing, the drawable is returned as it is. Bitmap.createBitmap throws for
    // a width or height of zero or less.
    if (width == null || height == null) return drawable

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)

    return BitmapDrawable(context.resources, bitmap)
}

fun setDrawableTint(drawable: Drawable, tintColor: Int?) {
    if (tintColor == null) return

    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintColor))
}

/**
 * Returns a [Map] containing only the first entry. If the original map contains more
 * than one entry this returned map will contain a single entry with the same key and value as the
 * original map's first entry.
 */
fun <K, V> LinkedHashMap<K, V>.singletonFirstEntry(): Map<K, V> =
    Collections.singletonMap(this.entries.iterator().next().key, this.entries.iterator().next().value)

// Show a toast notification with the given [text] for a short duration.
fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
