/*
 * Wraps suspending network and cache calls so callers receive a result value instead of an
 * exception. Each call runs under a time limit, and any thrown error is logged and mapped to an
 * error result carrying a message.
 */
package dev.norletor.controlcenter.business.data

import android.util.Log
import cache.CacheError
import cache.CacheResult
import cache.CacheSuccess
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import result.ApiResult
import result.GenericError
import result.Success
import retrofit2.HttpException
import java.io.IOException

suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T> = try {
    // withTimeout throws TimeoutCancellationException after 15 seconds, which the first branch
    // below turns into code 111.
    withTimeout(15000L) {
        Success(apiCall())
    }
} catch (e: Throwable) {
    e.printStackTrace()
    when (e) {
        is TimeoutCancellationException -> GenericError(
            111,
            "Network timeout"
        )
        is IOException -> GenericError(112, "Network error")
        is HttpException -> GenericError(
            e.code(),
            try {
                // A null error body and a failure while reading it both fall back to the same
                // generic message.
                e.response()?.errorBody()?.string()
            } catch (e: Exception) {
                "Unknown network error"
            } ?: "Unknown network error"
        )
        else -> {
            Log.e("RepositoryExtensions", "safeApiCall: ${e.message}")
            GenericError(113, "Unknown network error")
        }
    }
}

suspend fun <T> safeCacheCall(cacheCall: suspend () -> T): CacheResult<T> = try {
    // Cache calls get a 2-second limit instead of the 15 seconds given to network calls.
    withTimeout(2000L) {
        CacheSuccess(cacheCall())
    }
} catch (e: Throwable) {
    e.printStackTrace()
    when (e) {
        is TimeoutCancellationException -> CacheError("Cache timeout")
        else -> {
            Log.e("RepositoryExtensions", "safeCacheCall: ${e.message}")
            CacheError("Unknown cache error")
        }
    }
}
