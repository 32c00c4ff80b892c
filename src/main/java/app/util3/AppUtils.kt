/*
 * Collects general Android, RxJava and Kotlin-runtime helpers behind one file. AppUtils declares
 * an abstract item store (query, load, save, delete and URI handling, all typed as Any). Its
 * companion forwards static calls to the top-level extensions here, which convert dp, gather
 * TextViews and toggle the permission rows of PermissionFragment. Other functions resolve theme
 * attributes and read a stream into a byte array in growing chunks, with readAllBytes filling a
 * deque that concatBytes then joins. The RxJava helpers cover scheduler suppliers, undeliverable
 * errors and a scalar subscribe path, and the cast and arity checks throw ClassCastException
 * through throwCastException.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.util3

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.util.TypedValue
import android.view.InputEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util4.GuardUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import databinding.FragmentPermissionBinding
import dev.norletor.controlcenter.framework.presentation.permission.PermissionFragment
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function as RxFunction
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionImpl
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.jvm.internal.markers.KMutableMap
import kotlin.math.max
import kotlin.math.min
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import java.io.Closeable
import java.io.InputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Callable

/**
 * Every argument and result is Any, so callers must cast the values they get back.
 */
abstract class AppUtils {
    abstract fun queryItems(query: String?, mutableList: List<Any>?): List<Any>
    abstract suspend fun loadItem(request: Any): Any?
    abstract suspend fun loadAll(): Any?
    abstract suspend fun handleUriInput(uri: Uri?, inputEvent: InputEvent?): Any
    abstract suspend fun handleUri(uri: Uri?): Any
    abstract suspend fun saveItem(request: Any): Any?
    abstract suspend fun deleteItem(request: Any): Any?

    // Callers use these as AppUtils.f(receiver, ...) from Java and Kotlin.
    companion object {
        @JvmStatic
        fun dpToPx(value: Int, view: View): Float = value.dpToPx(view)

        @JvmStatic
        fun collectTextViews(view: View, textViews: ArrayList<View>) = app.util3.collectTextViews(view, textViews)

        @JvmStatic
        fun updateModifyPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateModifyPermission(isEnable)

        @JvmStatic
        fun updateAccessibilityPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateAccessibilityPermission(isEnable)

        @JvmStatic
        fun updateAllDisplayPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateAllDisplayPermission(isEnable)

        @JvmStatic
        fun updateNotificationPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateNotificationPermission(isEnable)

        @JvmStatic
        fun updateFlashPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateFlashPermission(isEnable)

        @JvmStatic
        fun updateDoNotDisturbPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateDoNotDisturbPermission(isEnable)

        @JvmStatic
        fun updateBluetoothPermission(fragment: PermissionFragment, isEnable: Boolean) = fragment.updateBluetoothPermission(isEnable)
    }
}



/**
 * decrementPendingCount never takes the counter below zero. Direct writes to it are not bounded.
 */
var pendingCount = 0
fun decrementPendingCount() {
    if (pendingCount > 0) pendingCount--
}
/**
 * The scale comes from the system resources' densityDpi / 160, and `view` is not read. For
 * example, at densityDpi 480 the value 16 gives 3.0 * 16 = 48f, without rounding.
 */
fun Int.dpToPx(view: View): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return displayMetrics.densityDpi / 160f * this
}
/**
 * The point holds absolute screen coordinates, x then y, taken from getLocationOnScreen.
 */
fun View.getLocationOnScreenPoint(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)

    return Point(location[0], location[1])
}


/**
 * All seven permission toggles follow one pattern. When enabled, the "active" action becomes
 * INVISIBLE (it keeps its layout space) and the "done" marker is shown. When disabled, the action
 * is shown and the marker becomes GONE. `binding!!` throws NullPointerException if the fragment
 * has no binding, such as after its view is destroyed.
 */
fun PermissionFragment.updateModifyPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneModify
    val btnPermissionModify = binding.tvActiveModify
    if (isEnable) {
        btnPermissionModify.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionModify.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}


/**
 * Same pattern as updateModifyPermission, for the accessibility row.
 */
fun PermissionFragment.updateAccessibilityPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission =  binding.tvDoneAccessibility
    val btnPermissionAccessibility = binding.tvActiveAccessibility
    if (isEnable) {
        btnPermissionAccessibility.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionAccessibility.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}
/**
 * Same pattern, for the display-over-other-apps row bound to tvActiveAllDisplay and
 * tvDoneAllDisplay.
 */
fun PermissionFragment.updateAllDisplayPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneAllDisplay
    val btnPermissionAllDisplay = binding.tvActiveAllDisplay
    if (isEnable) {
        btnPermissionAllDisplay.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionAllDisplay.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}

/**
 * Same pattern, for the notification row.
 */
fun PermissionFragment.updateNotificationPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneNotification
    val btnPermissionNotification = binding.tvActiveNotification

    if (isEnable) {
        btnPermissionNotification.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionNotification.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}

/**
 * Same pattern, for the flash row.
 */
fun PermissionFragment.updateFlashPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneFlash
    val btnPermissionFlash = binding.tvActiveFlash

    if (isEnable) {
        btnPermissionFlash.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionFlash.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}

/**
 * Same pattern, for the do-not-disturb row.
 */
fun PermissionFragment.updateDoNotDisturbPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneDisturb
    val btnPermissionDoNotDisturb = binding.tvActiveDisturb

    if (isEnable) {
        btnPermissionDoNotDisturb.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionDoNotDisturb.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}

/**
 * Same pattern, for the Bluetooth row.
 */
fun PermissionFragment.updateBluetoothPermission(isEnable: Boolean) {
    val binding = this.binding!! as FragmentPermissionBinding
    val btnAppPermission = binding.tvDoneBluetooth
    val btnPermissionBluetooth = binding.tvActiveBluetooth

    if (isEnable) {
        btnPermissionBluetooth.visibility = View.INVISIBLE
        btnAppPermission.visibility = View.VISIBLE
    } else {
        btnPermissionBluetooth.visibility = View.VISIBLE
        btnAppPermission.visibility = View.GONE
    }
}

/** Returns a boolean-typed theme attribute, or [defaultValue] if it is not set. */
fun Context.getBooleanThemeAttribute(@AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
    // A resolved attribute counts only when its type is boolean. Any nonzero data reads as true,
    // and every other type falls back to `defaultValue`.
    val attr = this.resolveThemeAttribute(attributeResId)
    return if (attr != null && attr.type == TypedValue.TYPE_INT_BOOLEAN) {
        attr.data != 0
    } else defaultValue
}
fun Context.getThemeAttributeOrThrow(@AttrRes attributeResId: Int, errorMessageName: String?): TypedValue {
    // When the attribute is unresolved, the exception message names the caller-supplied component
    // and the attribute's resource name.
    return resolveThemeAttribute(attributeResId) ?: throw IllegalArgumentException(java.lang.String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", errorMessageName, resources.getResourceName(attributeResId)))
}
fun Context.resolveThemeAttribute(@AttrRes attrRes: Int): TypedValue? {
    val typedValue = TypedValue()
    // Passing true for resolveRefs follows references, so the TypedValue holds the final value
    // rather than a reference.
    return if (theme.resolveAttribute(attrRes, typedValue, true)) {
        typedValue
    } else {
        null
    }
}
/**
 * Reads until end of stream or until M_BAX (Int.MAX_VALUE - 8) bytes. For example, a 1000-byte
 * stream fills a 128-byte chunk, then a 512-byte chunk (640 bytes so far), then reads 360 bytes
 * into a 2048-byte chunk, hits -1 and returns concatBytes(deque, 1000).
 */
@Throws(IOException::class)
fun readAllBytes(stream: InputStream): ByteArray {
    val allocate = ArrayDeque<ByteArray?>(20)

    // highestOneBit(0) is 0, so the first chunk size is min(8192, max(128, 0)) = 128.
    var current = min(8192, max(128, Integer.highestOneBit(0) * 2))
    var filled = 0
    while (filled < M_BAX) {
        val nextChunk = min(current, M_BAX - filled)
        val newChunk = ByteArray(nextChunk)
        allocate.add(newChunk)

        var read = 0
        // A single read may return fewer bytes than asked for, so the loop keeps reading until the
        // chunk is full or the stream ends.
        while (read < nextChunk) {
            val count = stream.read(newChunk, read, nextChunk - read)
            if (count == -1) {
                return concatBytes(allocate, filled)
            }
            read += count
            filled += count
        }

        // Grow the chunk size, saturating at the bounds of Int
        val newLength = current.toLong() * (if (current < 4096) 4 else 2)
        current = if (newLength > P_MAX) {
            P_MAX
        } else if (newLength < Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            newLength.toInt()
        }
    }
    // After exactly M_BAX bytes, one more readable byte means the data cannot fit in a single
    // array.
    if (stream.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return concatBytes(allocate, M_BAX)
}
/**
 * Joins the chunks into one array of length `filled`, ignoring the unused tail of the last chunk.
 * For chunks of 128, 512 and 2048 with `filled` 1000, the first 128 bytes are copied in, then 512
 * bytes at offset 128, then 360 bytes at offset 640. If `filled` is 50 and the first chunk holds
 * 128, copyOf truncates to 50 and the loop never runs.
 */
fun concatBytes(allocate: ArrayDeque<ByteArray?>, filled: Int): ByteArray {
    if (allocate.isEmpty()) {
        return byteArrayOf()
    }

    val first = allocate.remove()!!
    // When one chunk holds exactly all the data, that chunk is returned as is, without a copy.
    if (first.size == filled) {
        return first
    }

    var remaining = filled - first.size
    val result = java.util.Arrays.copyOf(first, filled)
    // This equals first.size, the position just after the bytes already copied by copyOf.
    var offset = filled - remaining
    while (remaining > 0) {
        val nextChunk = allocate.remove()!!
        val copyLen = min(remaining, nextChunk.size)
        System.arraycopy(nextChunk, 0, result, offset, copyLen)
        offset += copyLen
        remaining -= copyLen
    }

    return result
}
private const val P_MAX = Int.MAX_VALUE
private const val M_BAX = P_MAX - 8

fun isNormalDouble(value: Double): Boolean {
    // getExponent returns MAX_EXPONENT + 1 for NaN and the infinities, so only those give false.
    // Zero and subnormal values give MIN_EXPONENT - 1 and therefore return true.
    val exponent = Math.getExponent(value)
    return exponent <= java.lang.Double.MAX_EXPONENT
}
inline fun compareNullable1(v1: Comparable<Any?>?, v2: Comparable<Any?>?): Int {
    // Compare nullable comparable objects: if some of them are nulls, non-null is always greater
    if (v1 === v2) return 0
    if (v1 == null) return -1
    if (v2 == null) return 1
    return v1.compareTo(v2)
}

fun <T> identity(source: Flowable<T>): Flowable<T> {
    return source
}

/**
 * A null result becomes a NullPointerException carrying the message. ExceptionHelper.wrapOrThrow
 * then rethrows Errors, passes RuntimeExceptions through and wraps checked exceptions in a
 * RuntimeException.
 */
fun callSchedulerSupplier(v: Callable<Scheduler>): Scheduler {
    try {
        return ObjectHelper.requireNonNull(v.call(), "Scheduler Callable result can't be null")
    } catch (ex: Throwable) {
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}
/**
 * A null error is replaced by a NullPointerException. Any error outside the listed types is
 * wrapped in UndeliverableException. The result is printed, then handed to the current thread's
 * uncaught-exception handler, which normally ends the process.
 */
fun reportUnhandledError(e: Throwable?) {
    var onError = e ?: NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
    if (onError !is io.reactivex.exceptions.OnErrorNotImplementedException &&
        onError !is io.reactivex.exceptions.MissingBackpressureException &&
        onError !is IllegalStateException &&
        onError !is NullPointerException &&
        onError !is IllegalArgumentException &&
        onError !is io.reactivex.exceptions.CompositeException) {
        onError = io.reactivex.exceptions.UndeliverableException(onError)
    }
    onError.printStackTrace()
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, onError)
}
/**
 * Walks the tree depth-first. TextView subclasses such as Button and EditText are collected too,
 * in layout order.
 */
fun collectTextViews(view: View, textViews: ArrayList<View>) {
    if (view is TextView) {
        textViews.add(view)
    } else if (view is ViewGroup) {
        view.forEach {
            collectTextViews(it, textViews)
        }
    }
}
@Volatile
var sharedConfig: Any? = null
@Volatile
var sharedFlags: Any? = null
/**
 * Scalar fast path for a flatMap-style subscription. It returns false only when `c` is not a
 * Callable, and the caller must then subscribe normally. In every other case the subscriber has
 * been handled here: it was errored, completed, given a single value, or subscribed to the mapped
 * Publisher.
 */
fun subscribeCallable(s: Subscriber<Any?>, f: RxFunction<Any, Publisher<*>>, c: Publisher<*>): Boolean {
    if (c !is Callable<*>) {
        return false
    }
    var v: Any?
    try {
        v = c.call()
    }  catch (ex: Throwable) {
        // Fatal JVM errors such as VirtualMachineError are rethrown instead of being sent to the
        // subscriber as onError.
        Exceptions.throwIfFatal(ex)
        io.reactivex.internal.subscriptions.EmptySubscription.error(ex, s)
        return true
    }
    // A null value from the callable is treated as empty, so the subscriber just completes.
    if (v == null) {
        io.reactivex.internal.subscriptions.EmptySubscription.complete(s)
        return true
    }

    var p: Publisher<*>
    try {
        p = ObjectHelper.requireNonNull(f.apply(v), "The mapper returned a null Publisher")
    } catch (ex: Throwable) {
        Exceptions.throwIfFatal(ex)
        io.reactivex.internal.subscriptions.EmptySubscription.error(ex, s)
        return true
    }
    // A mapped Publisher that is itself a Callable is read directly. Its single value is then
    // delivered through a ScalarSubscription once the subscriber requests it.
    if (p is Callable<*>) {
        var u: Any?

        try {
            u = p.call()
        } catch (ex: Throwable) {
            Exceptions.throwIfFatal(ex)
            io.reactivex.internal.subscriptions.EmptySubscription.error(ex, s)
            return true
        }
        if (u == null) {
            io.reactivex.internal.subscriptions.EmptySubscription.complete(s)
            return true
        }
        s.onSubscribe(io.reactivex.internal.subscriptions.ScalarSubscription(s, u))
    } else {
        @Suppress("UNCHECKED_CAST")
        (p as Publisher<Any?>).subscribe(s)
    }
    return true
}

fun throwCastException(value: Any?, typeName: String): Nothing {
    // For example, a String checked against MutableMap produces "java.lang.String cannot be cast
    // to kotlin.collections.MutableMap".
    val message = (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + typeName
    val exception = ClassCastException(message)
    // The exception and the AppUtils class name go to GuardUtils.trimStackTrace before the
    // exception is thrown.
    GuardUtils.trimStackTrace(AppUtils::class.java.name, exception)
    throw exception
}

fun asMutableCollection(collection: java.util.AbstractCollection<*>): Collection<*> {
    // This rejects Kotlin read-only collections, which carry KMappedMarker but not
    // KMutableCollection. Plain Java collections pass, and the same object is returned.
    if (collection is KMappedMarker && collection !is KMutableCollection) {
        throwCastException(collection, "kotlin.collections.MutableCollection")
    }
    return collection
}

fun asMutableMap(map: LinkedHashMap<*, *>): Map<*, *> {
    // Same rule for maps: a Kotlin read-only map fails, while a Java LinkedHashMap passes
    // unchanged.
    if (map is KMappedMarker && map !is KMutableMap) {
        throwCastException(map, "kotlin.collections.MutableMap")
    }
    return map
}

// Throws unless the value is null or a function taking exactly the given number of parameters
fun checkFunctionArity(arity: Int, value: Any?) {
    // A null value always passes the check.
    if (value != null) {
        if (value is Function<*>) {
            // FunctionBase is checked first, so its own arity overrides the interface checks. FunctionImpl
            // counts as 8, and -1 never matches a non-negative arity.
            val actualArity = when (value) {
                is FunctionBase<*> -> value.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is Function3<*, *, *, *> -> 3
                is Function4<*, *, *, *, *> -> 4
                is Function5<*, *, *, *, *, *> -> 5
                is Function6<*, *, *, *, *, *, *> -> 6
                is Function7<*, *, *, *, *, *, *, *> -> 7
                is FunctionImpl -> 8
                else -> -1
            }
            if (actualArity == arity) {
                return
            }
        }
        // A value that is not a Function, or whose arity differs, throws. For example, a
        // one-parameter lambda checked against 2 fails with "... cannot be cast to
        // kotlin.jvm.functions.Function2".
        throwCastException(value, "kotlin.jvm.functions.Function$arity")
    }
}

fun closeWithCause(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        // Without a cause, exceptions from close() propagate. With a cause, they are attached to
        // it as suppressed and swallowed, so the original failure stays the primary error.
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

// Builds the view model factory of a fragment from its injected component
fun createFragmentViewModelFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): HiltViewModelFactory {
    // The early null check fails here instead of inside Hilt. The cast throws ClassCastException
    // if Hilt returns a factory of another type.
    Objects.requireNonNull(delegateFactory)
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory) as HiltViewModelFactory
}
