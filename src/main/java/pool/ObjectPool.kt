package pool

import androidx.core.util.Pools

/**
 * Creates a new pool with the specified strategy and pool size.
 *
 * @param maxPoolSize The max pool size. It must be greater than 0.
 * @param poolType    [POOL_TYPE_UNCHECKED] releases without a duplicate check; any other value
 *                    rejects instances that are already in the pool.
 *
 * @throws IllegalArgumentException When maxPoolSize <= 0.
 */
open class ObjectPool(maxPoolSize: Int, poolType: Int) : Pools.Pool<Any> {
    /**
     * The buffer holding the elements.
     */
    val pool: Array<Any?>

    /**
     * Pointer to the next free item.
     */
    var poolSize: Int = 0
    /**
     * POOL_TYPE_UNCHECKED (0) skips the duplicate check in release.
     */
    val poolType: Int

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
        this.poolType = poolType
    }

    /**
     * @see Pools.Pool
     *
     * @see release
     */
    override fun acquire(): Any? {
        // This is a stack: acquire returns the most recently released instance. It returns null
        // when the pool is empty.
        if (poolSize > 0) {
            val lastPooledIndex = poolSize - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot means the pool no longer keeps a reference to an instance it has
            // handed out.
            pool[lastPooledIndex] = null
            poolSize--
            return instance
        }
        return null
    }

    /**
     * @see Pools.Pool
     *
     * @see acquire
     */
    override fun release(instance: Any): Boolean {
        // Returns false and drops the instance when all maxPoolSize slots are full.
        when (poolType) {
            POOL_TYPE_UNCHECKED -> {
                if (poolSize < pool.size) {
                    pool[poolSize] = instance
                    poolSize++
                    return true
                }
                return false

            }

            else -> {
                // Duplicates are matched by identity, not equals, with a linear scan over the
                // pooled items.
                if (isInPool(instance)) {
                    throw IllegalStateException("Already in the pool!")
                }
                if (poolSize < pool.size) {
                    pool[poolSize] = instance
                    poolSize++
                    return true
                }
                return false

            }
        }
    }

    private fun isInPool(instance: Any): Boolean {
        for (i in 0..<poolSize) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    companion object {
        private val POOL_TYPE_UNCHECKED = 0
    }
}
