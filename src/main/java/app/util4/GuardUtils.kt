package app.util4

import ad.Action
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.k_2
import com.applovin.impl.mediation.ads.c_2
import com.google.common.hash.i_2
import com.google.common.hash.w_2
import common.CommonUtils
import dev.norletor.controlcenter.util.DebouncedClickListener
import dev.norletor.controlcenter.util.ScaleTouchListener
import dev.norletor.haki.HakiCore
import java.nio.charset.Charset
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.e1_2
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.r_2
import okio.ByteString
import rd.g_2
import rd.o_2
import w7.e_2
import wd.d_2
import app.compat.t_2

abstract class GuardUtils : i_2 {

  open fun hashAllBytes(bytes: ByteArray): i_2 {
    return d(0, bytes, bytes.size)
  }

  override fun c(bytes: ByteArray): w_2 {
    return hashAllBytes(bytes)
  }

  override fun e(input: CharSequence, charset: Charset): i_2 {
    return g(input, charset)
  }

  override fun g(input: CharSequence, charset: Charset): i_2 {
    return hashAllBytes(input.toString().toByteArray(charset))
  }

  open fun getTitle(): String? {
    return null
  }

  open fun getSubtitle(): String? {
    return null
  }

  abstract fun putChar(c: Char): i_2

  abstract fun renderFrame(x: Float, y: Float, target: t_2)

  companion object {

    @JvmStatic
    fun logInfo(msg: String) {
      if (Log.isLoggable("FIAM.Headless", 4)) {
        Log.i("FIAM.Headless", msg)
      }
    }

    @JvmStatic
    fun logWarning(msg: String) {
      Log.w("FIAM.Headless", msg)
    }

    @JvmStatic
    fun logDebug(msg: String) {
      if (Log.isLoggable("FIAM.Headless", 3)) {
        Log.d("FIAM.Headless", msg)
      }
    }

    @JvmStatic
    fun linkedSetOf(vararg elements: Any?): LinkedHashSet<Any?> {
      // Insertion order is kept and repeated elements collapse to one entry.
      val set = LinkedHashSet<Any?>(CommonUtils.mapCapacity(elements.size))
      for (element in elements) {
        set.add(element)
      }
      return set
    }

    @JvmStatic
    fun optionsOf(vararg strings: ByteString): o_2 {
      if (strings.isEmpty()) {
        // With no options the trie is a single empty scan node: zero scan bytes and no prefix
        // match (-1).
        return o_2(arrayOf(), intArrayOf(0, -1))
      }
      val list = strings.toMutableList()
      list.sort()
      // indexes[i] will hold the caller's position of the option at sorted position i, so results
      // report the caller's order, not the sorted one.
      val indexes = mutableListOf(*strings.map { -1 }.toTypedArray())
      // Map each sorted position back to the caller's index.
      strings.forEachIndexed { callerIndex, string ->
        val sortedIndex = list.binarySearch(string)
        indexes[sortedIndex] = callerIndex
      }
      // After sorting, an empty string would sort first, so checking only list[0] covers every
      // option.
      require(list[0].size > 0) { "the empty byte string is not a supported option" }

      // Drop options that can never be selected because an earlier prefix already matches.
      var prefixIndex = 0
      while (prefixIndex < list.size) {
        val prefix = list[prefixIndex]
        var index = prefixIndex + 1
        while (index < list.size) {
          val string = list[index]
          if (!string.startsWith(prefix)) {
            break
          }
          // Equal-length strings with the same prefix are equal, so this rejects duplicates.
          require(string.size != prefix.size) { "duplicate option: $string" }
          // A longer option whose caller index comes after its prefix can never win, because the
          // prefix matches first; it is removed. One with an earlier index is kept.
          if (indexes[index] > indexes[prefixIndex]) {
            list.removeAt(index)
            indexes.removeAt(index)
          } else {
            index++
          }
        }
        prefixIndex++
      }

      val trieBytes = g_2()
      buildTrieRecursive(0L, trieBytes, 0, list, 0, list.size, indexes)
      val trie = IntArray((trieBytes.d / 4).toInt())
      var i = 0
      while (!trieBytes.w()) {
        trie[i++] = trieBytes.readInt()
      }
      // Each four-byte entry written during the build becomes one int of the trie, in write order.
      return o_2(strings.copyOf(), trie)
    }

    @JvmStatic
    fun resultOf(value: Any?): Result<Any?> {
      // An r_2 value becomes a failure carrying its a field; any other value, including null, is a
      // success.
      return if (value is r_2) Result.failure(value.a) else Result.success(value)
    }

    @JvmStatic
    fun k_2.dismissSafely() {
      // The throwable is caught, wrapped in an Exception and passed to the reporting calls; it is
      // never rethrown to the caller.
      try {
        dismiss()
        Result.success(Unit)
      } catch (e: Throwable) {
        if (HakiCore.debugEnabled.get()) {
          c_2.v(e, HakiCore.debugTag, 0)
        }
        val exception = Exception(e)
        val bundle = Bundle()
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        val tree = d_2.a
        tree.j("HakiTracker")
        c_2.x(tree, message, arrayOf<Any>(), message, exception)
        tree.j("HakiTracker")
        tree.b(exception)
        e_2.a().c(exception)
        Result.failure<Unit>(e)
      }
    }

    @JvmStatic
    fun k_2.showSafely() {
      try {
        if (context is Activity) {
          val activity = context as Activity
          if (CommonUtils.isActive(activity)) {
            show()
          } else {
            show()
          }
        } else {
          show()
        }
        Result.success(Unit)
      } catch (e: Throwable) {
        if (HakiCore.debugEnabled.get()) {
          c_2.v(e, HakiCore.debugTag, 0)
        }
        val exception = Exception(e)
        val bundle = Bundle()
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        val tree = d_2.a
        tree.j("HakiTracker")
        c_2.x(tree, message, arrayOf<Any>(), message, exception)
        tree.j("HakiTracker")
        tree.b(exception)
        e_2.a().c(exception)
        Result.failure<Unit>(e)
      }
    }

    // Removes every frame up to and including the last one of the given class.
    @JvmStatic
    fun trimStackTrace(className: String, e: RuntimeException) {
      val stackTrace = e.stackTrace
      val size = stackTrace.size
      var lastIndex = -1
      for (index in 0 until size) {
        if (className == stackTrace[index].className) {
          lastIndex = index
        }
      }
      // If no frame matches, lastIndex stays -1 and the whole trace is kept.
      e.stackTrace = stackTrace.copyOfRange(lastIndex + 1, size)
    }

    @JvmStatic
    fun setDebouncedClickListener(view: View, action: Action) {
      view.setOnClickListener(DebouncedClickListener(500L, action))
    }

    @JvmStatic
    fun setScaleTouchListener(view: View, action: Action) {
      view.setOnTouchListener(ScaleTouchListener(500L, action))
    }

    @JvmStatic
    fun concatPrefix(value: Any?, prefix: String): String {
      return prefix + value
    }

    @JvmStatic
    fun throwNpe() {
      val e = KotlinNullPointerException()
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
      // Null-safe: two nulls are equal, and a null never equals a non-null.
      return if (first == null) second == null else first.equals(second)
    }

    // Writes the options trie for byteStrings[fromIndex until toIndex] into node.
    @JvmStatic
    fun buildTrieRecursive(
      nodeOffset: Long,
      node: g_2,
      byteStringOffset: Int,
      byteStrings: List<ByteString>,
      fromIndex: Int,
      toIndex: Int,
      indexes: List<Int>
    ) {
      var offset = byteStringOffset
      var start = fromIndex
      require(start < toIndex)
      for (i in start until toIndex) {
        require(byteStrings[i].size >= offset)
      }

      var from = byteStrings[start]
      val to = byteStrings[toIndex - 1]
      var prefixIndex = -1

      // The first string ends exactly here, so it becomes this node's prefix match and the
      // remaining strings are children. Pruning in optionsOf guarantees at least one string
      // follows it.
      if (offset == from.size) {
        prefixIndex = indexes[start]
        start++
        from = byteStrings[start]
      }

      if (from[offset] != to[offset]) {
        // Several distinct next bytes: write a select node.
        var selectChoiceCount = 1
        for (i in start + 1 until toIndex) {
          if (byteStrings[i - 1][offset] != byteStrings[i][offset]) {
            selectChoiceCount++
          }
        }

        // A select node is the count, the prefix index, one byte per choice and one result per
        // choice. For example, a node at offset 0 in an empty buffer with 3 choices puts its
        // children at 0 + 0 + 2 + 3 * 2 = 8.
        val childNodesOffset = selectChoiceCount * 2 + (nodeOffset + node.d / 4 + 2)

        node.F0(selectChoiceCount)
        node.F0(prefixIndex)

        for (i in start until toIndex) {
          val rangeByte = byteStrings[i][offset]
          if (i == start || rangeByte != byteStrings[i - 1][offset]) {
            node.F0(rangeByte.toInt() and 0xff)
          }
        }

        val childNodes = g_2()
        var rangeStart = start
        while (rangeStart < toIndex) {
          val rangeByte = byteStrings[rangeStart][offset]
          var rangeEnd = toIndex
          for (i in rangeStart + 1 until toIndex) {
            if (rangeByte != byteStrings[i][offset]) {
              rangeEnd = i
              break
            }
          }

          // A range of one string that ends right after this byte gets its caller index directly;
          // otherwise a child node is written.
          if (rangeStart + 1 == rangeEnd && offset + 1 == byteStrings[rangeStart].size) {
            node.F0(indexes[rangeStart])
          } else {
            // Child pointers are stored negated, so a negative result is a node offset and a
            // non-negative one is an option index.
            node.F0((childNodes.d / 4 + childNodesOffset).toInt() * -1)
            buildTrieRecursive(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
          }

          rangeStart = rangeEnd
        }

        node.B0(childNodes)
      } else {
        // All strings share the next bytes: write a scan node.
        var scanByteCount = 0
        for (i in offset until minOf(from.size, to.size)) {
          if (from[i] == to[i]) {
            scanByteCount++
          } else {
            break
          }
        }

        // A scan node is -count, the prefix index, count bytes and one result, so with 4 scan
        // bytes the child starts 2 + 4 + 1 = 7 ints past this node.
        val childNodesOffset = nodeOffset + node.d / 4 + 2 + scanByteCount + 1L

        // The negative count marks this as a scan node; a select node starts with a positive
        // choice count.
        node.F0(-scanByteCount)
        node.F0(prefixIndex)

        val scanEnd = offset + scanByteCount
        while (offset < scanEnd) {
          node.F0(from[offset].toInt() and 0xff)
          offset++
        }

        if (start + 1 == toIndex) {
          // A single remaining string must end exactly where the shared bytes end.
          check(scanEnd == byteStrings[start].size)
          node.F0(indexes[start])
        } else {
          val childNodes = g_2()
          node.F0((childNodes.d / 4 + childNodesOffset).toInt() * -1)
          buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, start, toIndex, indexes)
          node.B0(childNodes)
        }
      }
    }

    @JvmStatic
    fun checkNotNullWithName(value: Any?, name: String) {
      if (value == null) {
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
      return if (first < second) -1 else if (first == second) 0 else 1
    }

    // Skips the frames of this class and its companion to name the calling method.
    @JvmStatic
    fun buildNullParamMessage(name: String): String {
      val stackTrace = Thread.currentThread().stackTrace
      val className = GuardUtils::class.java.name
      var i = 0
      // The first loop skips the thread's own frames before this class; the second skips this
      // class and its companion, both of which share the name prefix.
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
      // Follows the baseContext chain until an Application or a context that is not a wrapper is
      // reached.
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
      for (name in names) {
        if (isPackageInstalled(name)) {
          return name
        }
      }
      // When none of the names is installed, the fixed string "default" is returned, not an empty
      // result.
      return "default"
    }

    @JvmStatic
    fun invokeOnCompletion(job: b1_2, onCancelling: Boolean, handler: e1_2, mask: Int): l0_2 {
      // Bit 1 of mask forces onCancelling to false and bit 2 sets invokeImmediately.
      val cancelling = if ((mask and 1) != 0) false else onCancelling
      val invokeImmediately = (mask and 2) != 0
      return (job as k1_2).R(cancelling, invokeImmediately, handler)
    }

    @JvmStatic
    fun Context.isPackageInstalled(name: String): Boolean {
      return try {
        // Any exception, including a missing package, is treated as not installed.
        packageManager.getApplicationInfo(name, 0)
        true
      } catch (e: Exception) {
        false
      }
    }
  }
}
