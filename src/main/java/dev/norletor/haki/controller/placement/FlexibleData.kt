package dev.norletor.haki.controller.placement

import timber.log.Timber

/**
 * value is the remote value when one is set, then the local one, and defaultValue when both are
 * null.
 */
class FlexibleData<T>(
    val defaultValue: T,
    value: T? = null
) {
    enum class DataSource {
        LOCAL, REMOTE
    }

    private var current: T? = value
    var source = DataSource.LOCAL
        private set
    private var localValue: T? = value

    /**
     * The first non-null argument is applied as remote. If every argument is null, or none are
     * given, the value reverts to the local one.
     */
    fun firstNonNull(vararg values: T?) {
        for (item in values) {
            if (item != null) {
                setRemote(item)
                return
            }
        }
        setRemote(null)
    }

    val value: T get() = current ?: defaultValue

    /**
     * onChanged fires only when a non-null v differs from the current value. Source still becomes
     * REMOTE when it is equal.
     */
    fun setRemote(v: T?, onChanged: (T?) -> Unit = {}) {
        if (v != null) {
            if (current != v) {
                Timber.tag("FlexibleData")
                Timber.d("[Remote] $current -> $v")
                onChanged.invoke(v)
            }
            current = v
            source = DataSource.REMOTE
        } else {
            Timber.tag("FlexibleData")
            Timber.d("[Local] $current -> $localValue")
            current = localValue
            source = DataSource.LOCAL
        }
    }

    /**
     * The local value. Setting null resets both it and the current value to defaultValue.
     */
    var local: T?
        get() = localValue
        set(v) {
            if (v != null) {
                current = v
                localValue = v
                source = DataSource.LOCAL
            } else {
                current = defaultValue
                localValue = defaultValue
                source = DataSource.LOCAL
            }
        }

    override fun toString(): String {
        return (value ?: "null").toString()
    }

    /**
     * Equality ignores source and the local value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleData<*>) return false

        if (defaultValue != other.defaultValue) return false
        if (current != other.current) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultValue?.hashCode() ?: 0
        result = 31 * result + (current?.hashCode() ?: 0)
        return result
    }
}
