/*
 * Runs Room database work from coroutines. Both execute overloads call the callable straight away
 * when the database is open and its writable database is already in a transaction. Otherwise they
 * move the work to a dispatcher: the one held by a TransactionElement in the caller's context if
 * there is one, or else one of the database's own dispatchers. The overload that takes a
 * CancellationSignal launches the work itself and links cancellation by hand. The other overload
 * leaves cancellation to withContext.
 */
@file:JvmName("e_2")

package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@OptIn(InternalCoroutinesApi::class)
suspend fun createTransactionContext(): CoroutineContext {
    val controlJob = Job()
    // With invokeImmediately the handler also runs at once if the caller's job is already
    // finished, so controlJob never outlives it; with no Job in the context nothing is registered.
    coroutineContext[Job]?.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
        controlJob.cancel()
    }
    // This build never gets past the control job setup.
    throw NullPointerException()
}

suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R {
    // Inside an open transaction the callable runs on the calling thread without suspending or
    // changing dispatcher.
    if (db.isOpen && db.openHelper.writableDatabase.inTransaction()) {
        return callable.call()
    }
    val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
    val context = transactionDispatcher ?: db.queryDispatcher
    return suspendCancellableCoroutine { continuation ->
        val job = GlobalScope.launch(context) {
            try {
                continuation.resume(callable.call())
            } catch (exception: Throwable) {
                // Any Throwable from the callable, checked or not, is rethrown at the suspension
                // point in the caller.
                continuation.resumeWithException(exception)
            }
        }
        // Cancelling the caller both signals the CancellationSignal and cancels the launched job.
        continuation.invokeOnCancellation {
            signal.cancel()
            job.cancel()
        }
    }
}

suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R {
    if (db.isOpen && db.openHelper.writableDatabase.inTransaction()) {
        return callable.call()
    }
    val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
    // Unlike the signal overload, this falls back to the transaction dispatcher, and withContext
    // passes the caller's cancellation through.
    return withContext(transactionDispatcher ?: db.transactionDispatcher) {
        callable.call()
    }
}
