/*
 * Groups small helpers under one class. Instances are tagged with an Int kind that picks the
 * result of l; they also log profile-installer result codes and wrap throwables reported to C in
 * unchecked exceptions. The companion's static helpers each build their result only from their
 * arguments: paging refresh results, saved-state controllers, navigation back stack entries and
 * saved-state handles. deleteSurroundingText reads the editor selection and finds a range counted
 * in UTF-16 units or in code points. It then widens that range over touching a0_2 spans before
 * deleting.
 */
package app.compat

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.datastore.preferences.protobuf.p0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k1_2
import androidx.navigation.m_2
import androidx.navigation.r_2
import androidx.navigation.v_2
import androidx.paging.LoadType
import androidx.paging.m0_2
import androidx.savedstate.e_2
import androidx.savedstate.f_2
import e3.c0_2
import e3.g_2
import e3.t_2
import e3.u_2
import e3.z_2
import app.activity.contracts.b_2
import app.activity.contracts.c_2
import app.activity.contracts.d_2
import io.grpc.b1_2
import java.util.Arrays
import java.util.UUID
import l.b0_2
import l.o_2
import v0.a0_2

open class MiscHelpers constructor(
    val kind: Int,
) : b0_2, androidx.datastore.preferences.protobuf.l_2, p0_2, androidx.profileinstaller.d_2,
    d3.d_2, u_2, b1_2 {


    /**
     * Any throwable passed here is rethrown wrapped in a RuntimeException, so it reaches the
     * caller as an unchecked exception.
     */
    override fun C(e: Throwable) {
        throw RuntimeException("Request threw uncaught throwable", e)
    }

    /**
     * Returns a new array of length bytes taken from start, e.g. start 2 and length 3 copy indices
     * 2 to 4. Arrays.copyOfRange throws if start is negative or past the array, and pads with
     * zeros when start + length runs past the end.
     */
    override fun b(start: Int, bytes: ByteArray, length: Int): ByteArray {
        return Arrays.copyOfRange(bytes, start, length + start)
    }

    override fun d(statefn: o_2, work: Boolean) {
    }

    override fun f(state: o_2): Boolean {
        return false
    }

    /**
     * Kind 28 yields a g_2 built with 0 and does not touch reg. Every other kind asks reg for the
     * entry keyed by the Uri and AssetFileDescriptor classes and wraps it in c0_2.
     */
    override fun l(reg: z_2): t_2 {
        return when (kind) {
            28 -> g_2(0)
            else -> c0_2(reg.a(Uri::class.java, AssetFileDescriptor::class.java), 0)
        }
    }

    override fun o() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns the code into its constant name before logging; any unlisted code, such as 9, logs an
     * empty message.
     */
    override fun p(resultCode: Int, err: Any?) {

        var value = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> {
                ""
            }
        }
        // Codes 6, 7 and 8 go to the error log with err attached; the cast accepts a null err, but
        // a non-Throwable value makes it throw ClassCastException.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", value, (err as Throwable?))
        } else {
            Log.d("ProfileInstaller", value)
        }
    }

    companion object {

        /**
         * Reading the static field makes the JVM load and initialize its owning class; the value
         * itself is discarded.
         */
        @JvmStatic
        fun warmUp() {
            val used = i2.b_2.a
        }

        /**
         * The result is created with Any keys, so the return type hides the key type behind a star
         * projection.
         */
        @JvmStatic
        fun <T : Any> createRefreshResult(
            data: List<T>,
            prependKey: Int,
            appendKey: Int,
            loadStates: androidx.paging.l_2?,
        ): m0_2<*, T> {

            return m0_2<Any, T>(LoadType.REFRESH, data, prependKey, appendKey, loadStates)
        }

        @JvmStatic
        fun createSavedStateController(owner: f_2): e_2 {

            val controller = e_2(owner)
            return controller
        }

        /**
         * Each call draws a new random UUID for the id, so two entries for the same destination
         * and state still stay distinct.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: v_2,
            savedState: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: r_2?,
        ): m_2 {

            val id = UUID.randomUUID().toString()
            return m_2(context, destination, savedState, hostLifecycleState, viewModel, id, null)
        }

        /**
         * Builds a k1_2 from a restored bundle, or from the default state when nothing was restored.
         */
        @JvmStatic
        fun restoreSavedState(savedState: Bundle?, inState: Bundle?): k1_2 {

            // With no saved state, every key of inState is copied into a new HashMap, so keys
            // later added to or removed from inState do not reach the handle; with neither bundle
            // the handle starts empty.
            val handle: k1_2 = if (savedState == null) {
                if (inState == null) k1_2() else {
                    val state = HashMap<String, Any?>()
                    for (key in inState.keySet()) {
                        state[key] = inState.get(key)
                    }
                    k1_2(state)
                }
            } else {
                // The bundle gets k1_2's class loader before any read, so the parcelables inside
                // unmarshal with classes that loader can see.
                val classLoader: ClassLoader = k1_2::class.java.classLoader!!
                savedState.classLoader = classLoader
                val keys = savedState.getParcelableArrayList<Parcelable>("keys")
                val values = savedState.getParcelableArrayList<Parcelable>("values")
                // keys and values are parallel lists, keys[i] paired with values[i]; a missing
                // list or unequal sizes throw IllegalStateException. The LinkedHashMap keeps the
                // stored order, and a key that is not a String fails the cast.
                check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
                k1_2(LinkedHashMap<String, Any?>().apply {
                    for (i in keys.indices) {
                        put(keys[i] as String, values[i])
                    }
                }
                )
            }
            return handle
        }


        @JvmStatic
        fun getMimeType(input: d_2): String? {
            // Kotlin requires this when expression to be exhaustive without an else, so c_2 and
            // b_2 cover every d_2 passed in.
            return when (input) {
                is c_2 -> "image/*"
                is b_2 -> null
            }
        }

        /**
         * Returns true only after deleting. It requires non-null arguments, non-negative lengths
         * and a collapsed selection.
         */
        @JvmStatic
        fun deleteSurroundingText(
            ic: InputConnection?, content: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean
        ): Boolean {
            val used = v0.l_2.i
            when {
                content == null || ic == null || beforeLength < 0 || afterLength < 0 -> return false
            }
            var start = Selection.getSelectionStart(content)
            var end = Selection.getSelectionEnd(content)

            when {
                // No selection (-1) or a selection spanning text returns false without deleting.
                start == -1 || end == -1 || start != end -> return false
            }
            var rangeStart: Int
            var rangeEnd: Int
            // In UTF-16 mode the range is clamped to the text, e.g. cursor 5 with before 10 starts
            // at 0, and after 3 in text of length 6 ends at 6.
            when {
                inCodePoints -> {
                    // Walk back the given number of code points from the cursor.
                    var remaining = Math.max(beforeLength, 0)
                    rangeStart = -1
                    if (start >= 0 && content.length >= start) {
                        var index = start
                        // The flag means a low surrogate was just passed and its high half must
                        // come next. A lone high or unpaired low surrogate stops the walk with
                        // rangeStart still -1. Example: "a😀" with the cursor at 3 and before 1:
                        // index 2 is low (wait), index 1 is high (remaining 0), so rangeStart is 1
                        // and both units go.
                        var waitingHighSurrogate = false
                        scan@ while (true) {
                            if (remaining == 0) {
                                rangeStart = index
                                break@scan
                            }
                            index--
                            if (index < 0) {
                                // Hitting the start of the text ends the walk at 0 even if fewer
                                // code points were found, unless a pair was left half-read.
                                if (!waitingHighSurrogate) {
                                    rangeStart = 0
                                }
                                break@scan
                            }
                            val c = content[index]
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) break@scan
                                remaining--
                                waitingHighSurrogate = false
                            } else if (!Character.isSurrogate(c)) {
                                remaining--
                            } else if (Character.isHighSurrogate(c)) {
                                break@scan
                            } else {
                                waitingHighSurrogate = true
                            }
                        }
                    }
                    // Walk forward the given number of code points from the cursor.
                    remaining = Math.max(afterLength, 0)
                    rangeEnd = -1
                    if (end >= 0 && content.length >= end) {
                        var index = end
                        // This mirrors the backward walk: a high surrogate must be followed by its
                        // low half, e.g. "😀b" with the cursor at 0 and after 1 gives rangeEnd 2.
                        var waitingLowSurrogate = false
                        scan@ while (true) {
                            if (remaining == 0) {
                                rangeEnd = index
                                break@scan
                            }
                            // Reaching the end of the text clamps rangeEnd to its length unless a
                            // high surrogate is still waiting for its partner.
                            if (index >= content.length) {
                                if (!waitingLowSurrogate) {
                                    rangeEnd = content.length
                                }
                                break@scan
                            }
                            val c = content[index]
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) break@scan
                                remaining--
                                index++
                                waitingLowSurrogate = false
                            } else if (!Character.isSurrogate(c)) {
                                remaining--
                                index++
                            } else if (Character.isLowSurrogate(c)) {
                                break@scan
                            } else {
                                index++
                                waitingLowSurrogate = true
                            }
                        }
                    }

                    // Return false if either valid offset can't be found.
                    if (rangeStart == -1 || rangeEnd == -1) {
                        return false
                    }
                }

                else -> {
                    // Find the starting offset of the 'before' segment.
                    rangeStart = Math.max(start - beforeLength, 0)

                    // Find the ending offset of the 'after' segment.
                    rangeEnd = Math.min(end + afterLength, content.length)
                }
            }

            // Only a0_2 spans overlapping the computed range matter; if there are none, nothing is
            // deleted and false is returned.
            val spans = content.getSpans(rangeStart, rangeEnd, a0_2::class.java)

            if (spans != null && spans.size > 0) {
                // Widen the range so that every span it touches is deleted whole.
                for (span in spans) {
                    val spanStart = content.getSpanStart(span)
                    val spanEnd = content.getSpanEnd(span)
                    rangeStart = Math.min(spanStart, rangeStart)
                    rangeEnd = Math.max(spanEnd, rangeEnd)
                }
                // Span bounds can lie outside the text, so the widened range is clamped to it
                // before deleting.
                val safeStart = Math.max(rangeStart, 0)
                val safeEnd = Math.min(rangeEnd, content.length)
                // The deletion sits inside a batch edit on ic, so it is reported as a single
                // change.
                ic.beginBatchEdit()
                content.delete(safeStart, safeEnd)
                ic.endBatchEdit()
                return true
            }
            return false
        }
    }


    /**
     * With no arguments, kind is 5.
     */
    constructor() : this(5)

    /**
     * Kinds in the listed set are kept and all others become 2, e.g. 13 stays 13 while 20 becomes
     * 2; the second argument is never read.
     */
    constructor(
        kind: Int, ignored: Int,
    ) : this(
        when (kind) {
            9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 24 -> kind
            else -> 2
        }
    )
}
