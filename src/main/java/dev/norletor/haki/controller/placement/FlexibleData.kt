package dev.norletor.haki.controller.placement

import timber.log.Timber

/**
 * getValue returns the remote value when one is set, then localValue, and defaultValue when both
 * are null.
 */
class FlexibleData<T>(
    val defaultValue: T?,
    value: T?
) {
    enum class DataSource {
        LOCAL, REMOTE
    }

    private var value: T? = value
    var source = DataSource.LOCAL
        private set
    var localValue: T? = value
        private set

    /**
     * The first non-null argument is applied as remote. If every argument is null, or none are
     * given, the value reverts to localValue.
     */
    fun setFirstNonNull(vararg values: T?) {
        for (item in values) {
            if (item != null) {
                nonNullOrLocal(item)
                return
            }
        }
        nonNullOrLocal(null)
    }

    fun getValue() = value ?: defaultValue

    /**
     * onChanged fires only when a non-null v differs from the current value. Source still becomes
     * REMOTE when it is equal.
     */
    fun nonNullOrLocal(v: T?, onChanged: (T?) -> Unit = {}) {
        if (v != null) {
            if (value != v) {
                Timber.tag("FlexibleData")
                Timber.d("[Remote] $value -> $v")
                onChanged.invoke(v)
            }
            value = v
            source = DataSource.REMOTE
        } else {
            Timber.tag("FlexibleData")
            Timber.d("[Local] $value -> $localValue")
            value = localValue
            source = DataSource.LOCAL
        }
    }

    /**
     * Null resets both value and localValue to defaultValue.
     */
    fun setLocal(v: T?) {
        if (v != null) {
            value = v
            localValue = v
            source = DataSource.LOCAL
        } else {
            value = defaultValue
            localValue = defaultValue
            source = DataSource.LOCAL
        }
    }

    override fun toString(): String {
        return (getValue() ?: "null").toString()
    }

    /**
     * Equality ignores source and localValue.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleData<*>) return false

        if (defaultValue != other.defaultValue) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultValue?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
