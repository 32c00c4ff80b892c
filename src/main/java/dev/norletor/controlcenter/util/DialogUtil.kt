package dev.norletor.controlcenter.util

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.Lifecycle
import app.model.AppEntry
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.UserManual
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import sheet.SelectSheetDialog

/**
 * Drawing, bitmap and dialog helpers shared by the panel and the app's screens.
 */
object DialogUtil {

    /** The shorter side of the screen in px (the same in both orientations). */
    @JvmStatic
    fun getShortestScreenSide(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return Math.min(metrics.widthPixels, metrics.heightPixels)
    }

    /** A filled rounded rectangle of the given corner radius and colour. */
    @JvmStatic
    fun createRoundedBackground(radius: Float, color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }
    }

    /** A closed rounded-rectangle path over the given box. */
    @JvmStatic
    fun createRoundedRectPath(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float): Path {
        return Path().apply {
            addRoundRect(RectF(left, top, right, bottom), rx, ry, Path.Direction.CW)
            close()
        }
    }

    /**
     * The drawable as a bitmap: a BitmapDrawable's own bitmap, otherwise the drawable drawn at its
     * intrinsic size (the screen size when it has none).
     */
    @JvmStatic
    fun drawableToBitmap(context: Context, drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val metrics = context.resources.displayMetrics
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else metrics.widthPixels
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * A blurred copy: the bitmap is scaled by [scale] (e.g. 0.2 keeps a fifth of each side), then
     * each pixel becomes the mean of its neighbours within 8 px, in a horizontal then a vertical
     * pass. Alpha is kept. Null for a missing or empty bitmap.
     */
    @JvmStatic
    fun stackBlur(bitmap: Bitmap?, scale: Float): Bitmap? {
        if (bitmap == null) return null
        val width = Math.max(1, Math.round(bitmap.width * scale))
        val height = Math.max(1, Math.round(bitmap.height * scale))
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, false).copy(Bitmap.Config.ARGB_8888, true)
            ?: return null
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val out = IntArray(pixels.size)
        blurPass(pixels, out, width, height, 1, width, 8)
        blurPass(out, pixels, height, width, width, 1, 8)
        scaled.setPixels(pixels, 0, width, 0, 0, width, height)
        return scaled
    }

    /** Box blur of [lines] lines of [length] pixels; [step] moves along a line, [lineStep] to the next. */
    private fun blurPass(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int, radius: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                for (k in Math.max(0, i - radius)..Math.min(length - 1, i + radius)) {
                    val c = src[base + k * step]
                    r += (c shr 16) and 0xff
                    g += (c shr 8) and 0xff
                    b += c and 0xff
                    count++
                }
                val alpha = src[base + i * step] and -0x1000000
                dst[base + i * step] = alpha or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    /** Writes the bitmap as a JPEG into the app's files folder and returns the file path. */
    @JvmStatic
    fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): String {
        val file = File(context.filesDir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /** Label and icon of an installed package, or null when it is not installed. */
    @JvmStatic
    fun get_app_info(context: Context, packageName: String): AppEntry? {
        return try {
            val pm = context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            AppEntry(packageName, null, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** Offers to install the QR scanner app; Install runs [onClickOk]. */
    @JvmStatic
    fun showDialogInstallQR(context: Context, lifecycle: Lifecycle, onClickOk: () -> Unit) {
        val isShow = Ref.BooleanRef()
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.panel_install_qr_title)
            .setMessage(R.string.panel_install_qr_message)
            .create()
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.panel_install)) { _, _ ->
            InstallQrOkAction(onClickOk, isShow, dialog).invoke()
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.panel_close)) { _, _ ->
            InstallQrCloseAction(isShow, dialog).invoke()
        }
        lifecycle.addObserver(DialogLifecycleObserver(dialog, isShow, 0))
        dialog.show()
    }

    /** Offers to install the screen mirroring app; Install runs [onClickOk]. */
    @JvmStatic
    fun showDialogInstallScreen(context: Context, lifecycle: Lifecycle, onClickOk: () -> Unit) {
        val isShow = Ref.BooleanRef()
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.panel_install_screen_title)
            .setMessage(R.string.panel_install_screen_message)
            .create()
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.panel_install)) { _, _ ->
            InstallScreenOkAction(onClickOk, isShow, dialog).invoke()
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.panel_close)) { _, _ ->
            InstallScreenCloseAction(isShow, dialog).invoke()
        }
        lifecycle.addObserver(DialogLifecycleObserver(dialog, isShow, 1))
        dialog.show()
    }

    /**
     * Bottom sheet listing the user manuals; a tap passes the manual to [onClickItem] and closes
     * the sheet, the close button runs [onClickClose] and closes it. It is dismissed with the
     * lifecycle's owner.
     */
    @JvmStatic
    fun showBottomSelectSheet(
        context: Context,
        lifecycle: Lifecycle,
        items: ArrayList<UserManual>,
        onClickItem: (UserManual) -> Unit,
        onClickClose: () -> Unit
    ) {
        val dialog = SelectSheetDialog(context)
        dialog.setItems(items, SheetItemClick(onClickItem, dialog))
        dialog.setOnClose(ClickCloseAction(onClickClose, dialog))
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
