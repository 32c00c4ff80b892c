/*
 * Collects static helpers shared by other code: null and state guards that throw with trimmed
 * stack traces, logging under one tag, dialog show and dismiss wrappers that report failures to
 * Timber and Crashlytics, context and package lookups, and a builder that encodes okio's select
 * trie. The abstract GuardUtils sends whole-array and charset-string input of Guava's Hasher
 * through hashAllBytes, which forwards to the ranged putBytes that subclasses implement. Each
 * throwing guard passes this class's name to trimStackTrace before throwing. buildNullParamMessage
 * walks the live stack past this class's frames to name the calling method.
 */
package app.util4

import ad.Action
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import app.util2.isActivityAlive
import com.google.common.hash.Hasher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.controlcenter.util.DebouncedClickListener
import dev.norletor.controlcenter.util.ScaleTouchListener
import dev.norletor.haki.HakiCore
import java.nio.charset.Charset
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import okio.Buffer
import okio.ByteString
import okio.Options
import timber.log.Timber

/**
 * Subclasses must supply putChar, renderFrame and the ranged putBytes(bytes, off, len) that
 * hashAllBytes forwards to; title and subtitle default to null.
 */
abstract class GuardUtils : Hasher {

  /**
   * Overriding this changes the path of both putBytes(bytes) and putString, since both funnel
   * through it; the default hashes the whole array as offset 0 and length bytes.size.
   */
  open fun hashAllBytes(bytes: ByteArray): Hasher {
    return putBytes(bytes, 0, bytes.size)
  }

  override fun putBytes(bytes: ByteArray): Hasher {
    return hashAllBytes(bytes)
  }

  override fun putString(input: CharSequence, charset: Charset): Hasher {
    // The text is encoded with the given charset first, so the same string hashes differently
    // under UTF-8 and UTF-16.
    return hashAllBytes(input.toString().toByteArray(charset))
  }

  open fun getTitle(): String? {
    return null
  }

  open fun getSubtitle(): String? {
    return null
  }

  abstract override fun putChar(c: Char): Hasher

  abstract fun renderFrame(x: Float, y: Float, target: Any)

  companion object {

    @JvmStatic
    fun logInfo(msg: String) {
      // Level 4 is Log.INFO; the message is written only when the FIAM.Headless tag is loggable at
      // that level.
      if (Log.isLoggable("FIAM.Headless", 4)) {
        Log.i("FIAM.Headless", msg)
      }
    }

    @JvmStatic
    fun logWarning(msg: String) {
      // Warnings are written without a loggability check.
      Log.w("FIAM.Headless", msg)
    }

    @JvmStatic
    fun logDebug(msg: String) {
      // Level 3 is Log.DEBUG, checked the same way as logInfo.
      if (Log.isLoggable("FIAM.Headless", 3)) {
        Log.d("FIAM.Headless", msg)
      }
    }

    @JvmStatic
    fun linkedSetOf(vararg elements: Any?): LinkedHashSet<Any?> {
      // Keeps first-seen order and drops duplicates, so linkedSetOf(a, b, a) yields [a, b]; null
      // is kept as an element.
      val set = LinkedHashSet<Any?>()
      for (element in elements) {
        set.add(element)
      }
      return set
    }

    @JvmStatic
    fun optionsOf(vararg strings: ByteString): Options {
      // okio builds the options trie (see buildTrieRecursive) behind its private constructor.
      return Options.of(*strings)
    }

    @JvmStatic
    fun resultOf(value: Any?): Result<Any?> {
      // A CompletedExceptionally state (internal to kotlinx.coroutines) becomes a failure carrying
      // its cause; any other value, including null, is a success.
      if (value != null && value.javaClass.name == "kotlinx.coroutines.CompletedExceptionally") {
        // The public cause field is read reflectively; getField throws NoSuchFieldException if it
        // is absent.
        val cause = value.javaClass.getField("cause").get(value) as Throwable
        return Result.failure(cause)
      }
      return Result.success(value)
    }

    @JvmStatic
    fun AppCompatDialog.dismissSafely() {
      // A throwable from dismiss is caught, shown as a toast if HakiCore is initialized, then
      // logged and recorded to Crashlytics wrapped in an Exception; it is not rethrown.
      try {
        dismiss()
        Result.success(Unit)
      } catch (e: Throwable) {
        if (HakiCore.initialized.get()) {
          Toast.makeText(HakiCore.application, e.message, Toast.LENGTH_SHORT).show()
        }
        val exception = Exception(e)
        val bundle = Bundle()
        // With the newly created bundle, size() is 0, so the logged message is the prefix alone.
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        Timber.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
        Timber.tag("HakiTracker").e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
        Result.failure<Unit>(e)
      }
    }

    @JvmStatic
    fun AppCompatDialog.showSafely() {
      try {
        // For an Activity context, show is skipped without any logging when isActivityAlive
        // reports false; any other context is shown directly.
        if (context is Activity) {
          val activity = context as Activity
          if (activity.isActivityAlive()) {
            show()
          } else {
            return
          }
        } else {
          show()
        }
        Result.success(Unit)
      } catch (e: Throwable) {
        if (HakiCore.initialized.get()) {
          Toast.makeText(HakiCore.application, e.message, Toast.LENGTH_SHORT).show()
        }
        val exception = Exception(e)
        val bundle = Bundle()
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        Timber.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
        Timber.tag("HakiTracker").e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
        Result.failure<Unit>(e)
      }
    }

    // Removes every frame up to and including the last one of the given class.
    @JvmStatic
    fun trimStackTrace(className: String, e: RuntimeException) {
      val stackTrace = e.stackTrace
      val size = stackTrace.size
      // Frames match by exact class name. Example: classes [X, G, Y, G, Z] with className G leave
      // lastIndex at 3 and the trace becomes [Z]; with no match lastIndex stays -1 and the whole
      // trace is kept.
      var lastIndex = -1
      for (index in 0 until size) {
        if (className == stackTrace[index].className) {
          lastIndex = index
        }
      }
      e.stackTrace = stackTrace.copyOfRange(lastIndex + 1, size)
    }

    @JvmStatic
    fun View.setDebouncedClickListener(action: Action) {
      // Replaces any click listener already set on the view.
      setOnClickListener(DebouncedClickListener(500L, action))
    }

    @JvmStatic
    fun setScaleTouchListener(view: View, action: Action) {
      // Replaces any touch listener already set on the view.
      view.setOnTouchListener(ScaleTouchListener(500L, action))
    }

    @JvmStatic
    fun concatPrefix(value: Any?, prefix: String): String {
      // String plus turns null into the text null, so concatPrefix(null, "id=") gives "id=null".
      return prefix + value
    }

    @JvmStatic
    fun throwNpe() {
      val e = KotlinNullPointerException()
      // The trace is cut after the last frame named exactly GuardUtils, so it begins past that
      // frame.
      trimStackTrace(GuardUtils::class.java.name, e)
      throw e
    }

    @JvmStatic
    fun throwReifiedUnsupported() {
      throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
    }

    @JvmStatic
    fun throwUninitialized(propertyName: String) {
      val e = UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized")
      trimStackTrace(GuardUtils::class.java.name, e)
      throw e
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean {
      // Two nulls are equal; otherwise the first value's equals decides, so an asymmetric equals
      // gives order-dependent results.
      return if (first == null) second == null else first.equals(second)
    }

    // Writes the options trie for byteStrings[fromIndex until toIndex] into node.
    @JvmStatic
    fun buildTrieRecursive(
      nodeOffset: Long,
      node: Buffer,
      byteStringOffset: Int,
      byteStrings: List<ByteString>,
      fromIndex: Int,
      toIndex: Int,
      indexes: List<Int>
    ) {
      var offset = byteStringOffset
      var start = fromIndex
      // The range must be non-empty and every string in it at least offset bytes long; strings
      // sharing a byte at offset are expected to be adjacent, since choices are counted by
      // comparing neighbours. Node offsets count 4-byte ints, not bytes.
      require(start < toIndex)
      for (i in start until toIndex) {
        require(byteStrings[i].size() >= offset)
      }

      var from = byteStrings[start]
      val to = byteStrings[toIndex - 1]
      var prefixIndex = -1

      // A string ending exactly at offset matches the prefix itself: its index becomes prefixIndex
      // and it leaves the range. Example: for [ab, abc, abd] at offset 2, ab supplies prefixIndex
      // and the node covers abc and abd.
      if (offset == from.size()) {
        prefixIndex = indexes[start]
        start++
        from = byteStrings[start]
      }

      // Comparing only the first and last strings works because grouped strings with equal ends
      // share the byte throughout.
      if (from.getByte(offset) != to.getByte(offset)) {
        // Several distinct next bytes: write a select node.
        var selectChoiceCount = 1
        for (i in start + 1 until toIndex) {
          if (byteStrings[i - 1].getByte(offset) != byteStrings[i].getByte(offset)) {
            selectChoiceCount++
          }
        }

        // A select node holds count, prefixIndex, count bytes and count results, 2 + 2*count ints,
        // so children start right after it. Example: nodeOffset 0, an empty node and 3 choices put
        // children at int 8.
        val childNodesOffset = selectChoiceCount * 2 + (nodeOffset + node.size() / 4 + 2)

        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)

        for (i in start until toIndex) {
          val rangeByte = byteStrings[i].getByte(offset)
          if (i == start || rangeByte != byteStrings[i - 1].getByte(offset)) {
            // Bytes are written unsigned, 0 to 255.
            node.writeInt(rangeByte.toInt() and 0xff)
          }
        }

        val childNodes = Buffer()
        var rangeStart = start
        while (rangeStart < toIndex) {
          val rangeByte = byteStrings[rangeStart].getByte(offset)
          var rangeEnd = toIndex
          for (i in rangeStart + 1 until toIndex) {
            if (rangeByte != byteStrings[i].getByte(offset)) {
              rangeEnd = i
              break
            }
          }

          // A lone string ending right after this byte needs no child node; its non-negative index
          // is written as the result.
          if (rangeStart + 1 == rangeEnd && offset + 1 == byteStrings[rangeStart].size()) {
            node.writeInt(indexes[rangeStart])
          } else {
            // A negated offset points to the child, telling it apart from an index; with
            // childNodesOffset 8 and empty childNodes it is -8. Each child is appended, so later
            // siblings get larger offsets.
            node.writeInt((childNodes.size() / 4 + childNodesOffset).toInt() * -1)
            buildTrieRecursive(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
          }

          rangeStart = rangeEnd
        }

        // Children go after all result slots, which is where childNodesOffset was computed to
        // point.
        node.writeAll(childNodes)
      } else {
        // All strings share the next bytes: write a scan node.
        var scanByteCount = 0
        // Counts the bytes from offset shared by the first and last strings, stopping at the
        // shorter; abcx and abcy at offset 0 give 3.
        for (i in offset until minOf(from.size(), to.size())) {
          if (from.getByte(i) == to.getByte(i)) {
            scanByteCount++
          } else {
            break
          }
        }

        // A scan node is count, prefixIndex, the scanned bytes and one result slot, so children
        // start 2 + scanByteCount + 1 ints after it.
        val childNodesOffset = nodeOffset + node.size() / 4 + 2 + scanByteCount + 1L

        // The count is stored negated so a reader can tell a scan node from a select node, whose
        // count is positive.
        node.writeInt(-scanByteCount)
        node.writeInt(prefixIndex)

        val scanEnd = offset + scanByteCount
        while (offset < scanEnd) {
          node.writeInt(from.getByte(offset).toInt() and 0xff)
          offset++
        }

        if (start + 1 == toIndex) {
          // A single remaining string must end exactly where the scan ends, otherwise check throws
          // IllegalStateException.
          check(scanEnd == byteStrings[start].size())
          node.writeInt(indexes[start])
        } else {
          val childNodes = Buffer()
          // childNodes is still empty here, so the pointer is just -childNodesOffset.
          node.writeInt((childNodes.size() / 4 + childNodesOffset).toInt() * -1)
          buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, start, toIndex, indexes)
          node.writeAll(childNodes)
        }
      }
    }

    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) {
      // Delegates, so a null gives a NullPointerException naming the calling method.
      requireNonNullParam(value, name)
    }

    @JvmStatic
    fun checkNotNullWithName(value: Any?, name: String) {
      if (value == null) {
        // Unlike the require variants, this reports a null as IllegalStateException.
        val e = IllegalStateException(name + " must not be null")
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun requireNonNull(value: Any?) {
      if (value == null) {
        val e = NullPointerException()
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun requireNonNullWithMessage(value: Any?, message: String) {
      if (value == null) {
        val e = NullPointerException(message)
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun requireNotNullWithName(value: Any?, name: String) {
      if (value == null) {
        val e = NullPointerException(name + " must not be null")
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun requireNonNullParam(value: Any?, name: String) {
      if (value == null) {
        val e = NullPointerException(buildNullParamMessage(name))
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun requireNonNullArgument(value: Any?, name: String) {
      if (value == null) {
        val e = IllegalArgumentException(buildNullParamMessage(name))
        trimStackTrace(GuardUtils::class.java.name, e)
        throw e
      }
    }

    @JvmStatic
    fun compareInts(first: Int, second: Int): Int {
      // compareInts(2, 5) is -1, (5, 5) is 0 and (7, 5) is 1.
      return if (first < second) -1 else if (first == second) 0 else 1
    }

    // Skips the frames of this class and its companion to name the calling method.
    @JvmStatic
    fun buildNullParamMessage(name: String): String {
      // Skips frames until one whose class name starts with GuardUtils (covering
      // GuardUtils$Companion), then skips all consecutive such frames; the next frame is taken as
      // the caller.
      val stackTrace = Thread.currentThread().stackTrace
      val className = GuardUtils::class.java.name
      var i = 0
      while (!stackTrace[i].className.startsWith(className)) {
        i++
      }
      while (stackTrace[i].className.startsWith(className)) {
        i++
      }
      val caller = stackTrace[i]
      return "Parameter specified as non-null is null: method " + caller.className + "." + caller.methodName + ", parameter " + name
    }

    @JvmStatic
    fun findApplication(context: Context): Application {
      if (context is Application) {
        return context
      }
      var current: Context? = context
      // Unwraps ContextWrapper layers through baseContext until an Application appears; a base
      // that is not a wrapper ends the loop and the exception below is thrown.
      while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
          return current
        }
      }
      throw IllegalStateException("Could not find an Application in the given context: " + context)
    }

    @JvmStatic
    fun Context.firstInstalledPackage(vararg names: String): String {
      // Returns the first installed name in argument order, or the literal "default" when none is
      // installed.
      for (name in names) {
        if (isPackageInstalled(name)) {
          return name
        }
      }
      return "default"
    }

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun invokeOnCompletion(job: Job, onCancelling: Boolean, handler: CompletionHandler, mask: Int): DisposableHandle {
      // Bit 1 of mask forces onCancelling to false and bit 2 sets invokeImmediately; mask 3 gives
      // (false, true), and mask 0 passes onCancelling through with invokeImmediately false.
      val cancelling = if ((mask and 1) != 0) false else onCancelling
      val invokeImmediately = (mask and 2) != 0
      return job.invokeOnCompletion(cancelling, invokeImmediately, handler)
    }

    @JvmStatic
    fun Context.isPackageInstalled(name: String): Boolean {
      return try {
        // Any exception from getApplicationInfo, such as NameNotFoundException for an absent
        // package, maps to false.
        packageManager.getApplicationInfo(name, 0)
        true
      } catch (e: Exception) {
        false
      }
    }
  }
}
