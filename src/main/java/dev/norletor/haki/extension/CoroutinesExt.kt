package dev.norletor.haki.extension

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/***** Coroutines *****/

/**
 * This extension function uses `suspendCancellableCoroutine` but returns a nullable value.
 * If the operation is not completed within the timeout, the `continuation` will be cancelled internally
 * and `null` will be returned.
 *
 * @param timeMillis The timeout in milliseconds; zero or less returns `null` at once.
 * @param block A block of code that accepts a `CancellableContinuation<T>`.
 *
 * @return The value passed to `continuation.resume(value)`, or `null` if the operation times out or is cancelled.
 *
 * Usage:
 * ```
 * interface DataFetcher {
 *     suspend fun fetchData(): String?
 * }
 *
 * val dummyFetcher = object: DataFetcher {
 *     override suspend fun fetchData(): String? = suspendCoroutineWithTimeout<String>(5_000) { continuation ->
 *         continuation.resume("Data fetched!")
 *     }
 * }
 * ```
 */
suspend fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    block: (CancellableContinuation<T>) -> Unit
): T? {
    // Stays null unless the block resumes before the timeout. withTimeoutOrNull ends its own
    // timeout by returning null instead of throwing, so the assignment is skipped.
    var finalValue: T? = null
    withTimeoutOrNull(timeMillis) {
        // The block should resume the continuation once. Resuming it twice throws, and never
        // resuming leaves it suspended until the timeout.
        finalValue = suspendCancellableCoroutine(block)
    }
    return finalValue
}
