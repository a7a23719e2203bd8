package com.garmin.android.apps.golf.biz.coroutines

import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationException
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import kotlinx.coroutines.CompletableDeferred

/**
 * DeferredBizOperation simple wrapper around BizOperation to enable a kotlin Deferred object result.
 * It is assumed that the mResultData object ONLY contains the Deferred result object.  it will NOT yield correct results
 * if another type of object is used.
 */
open class DeferredBizOperation<T>(priority: BizOperation.Priority, listener: BizOperation.BizOperationListener?) : BizOperation<T>(priority, listener) {

    lateinit var deferredResult: CompletableDeferred<T>

    @Throws(BizOperationException::class)
    fun enqueueOperation() : CompletableDeferred<T> {
        // Each enqueue creates a fresh deferred, which replaces the one that earlier callers hold.
        deferredResult = CompletableDeferred()
        // Cancelling the returned deferred also cancels this operation.
        deferredResult.invokeOnCompletion {
            if (deferredResult.isCancelled) {
                this.cancel()
            }
        }
        // This executes only after deferredResult is assigned, so operationComplete can complete
        // it.
        BizOperationManager.execute(null, this)
        return deferredResult
    }

    override fun operationComplete() {
        super.operationComplete()

        // The deferred is left alone when the operation completes without enqueueOperation having
        // been called.
        if (this::deferredResult.isInitialized) {
            val status = mOperationStatus.get()
            when (status) {
                // On success the result is read from ResultSource.SOURCE, and any other status
                // fails the deferred with a BizOperationException.
                BizOperation.OperationStatus.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    deferredResult.complete(mResultData.get(BizOperation.ResultSource.SOURCE) as T)
                }
                else -> deferredResult.completeExceptionally(BizOperationException(status!!))
            }
        }
    }
}
