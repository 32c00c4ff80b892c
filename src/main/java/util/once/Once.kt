/*
 * Wraps one value and reports completion only for a finished Deferred. Equality, hashing and
 * toString use the held value alone.
 */
package util.once

import kotlinx.coroutines.Deferred

class Once {

    @JvmField
    var value: Any? = null

    /** True when the held value is a deferred whose state is no longer incomplete. */
    fun isCompleted(): Boolean {
        // Null or any value that is not a Deferred gives false. A Deferred that finished normally,
        // failed or was cancelled gives true.
        val current = value
        var completed = false
        if (current is Deferred<*>) {
            if (current.isCompleted) {
                completed = true
            }
        }
        return completed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Once) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val current = value
        // Null hashes to 0, which matches equals.
        return current?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Once(value=$value)"
    }
}
