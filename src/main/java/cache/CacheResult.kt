package cache

/**
 * Outcome of a cache call made through safeCacheCall.
 */
sealed class CacheResult<out T>

data class CacheSuccess<out T>(val value: T) : CacheResult<T>()

data class CacheError(val errorMessage: String) : CacheResult<Nothing>()
