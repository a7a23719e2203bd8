package com.garmin.device.pairing.operations

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Tracks an operation that is performed against a device at some later point in time.
 * If create (or initialize) this operation, be sure to call @see startWithCompletion().
 */
abstract class DeviceOperation() {
    private val mAccessLatch = CompletableDeferred<Boolean>()

    /**
     * This holds a value only between startWithCompletion and the first setCompleted, setFailed or
     * cancel. getAndSet(null) makes sure the callback fires at most once.
     */
    private val mCompletion = AtomicReference<Completion?>()
    private var mHasAccess = false

    open fun getTag(): String {
        return javaClass.simpleName
    }

    fun allowDeviceAccess() {
        mAccessLatch.complete(true)
    }

    fun cancel() {
        mCompletion.set(null)
        // Completing with false releases a thread blocked in waitForAccess. If the latch is
        // already completed, this does nothing.
        mAccessLatch.complete(false)
        onCancel()
    }

    open fun onCancel() {}

    open fun onCompleted() {}

    open fun onFailed() {}

    open fun onStart() {}

    fun hasAccess(): Boolean {
        return mHasAccess
    }

    fun isComplete(): Boolean {
        // This is also true before startWithCompletion, because no completion is pending then.
        return mCompletion.get() == null
    }

    abstract fun run()

    /**
     * Perform an action after run() has been complete.
     * Follow this action with an inheriting implementation's own @see onCompleted action, if needed
     */
    fun setCompleted() {
        mCompletion.getAndSet(null)?.onSuccess()
        onCompleted()
    }

    fun setFailed(e: java.lang.Exception) {
        mCompletion.getAndSet(null)?.onFailure(e)

        // Perform actions after we are certain that we have attempted to send a callback
        onFailed()
    }

    fun startWithCompletion(completion: Completion) {
        mCompletion.set(completion)

        try {
            onStart()
            run()
        } catch (e: java.lang.Exception) {
            setFailed(e)
        }
    }

    fun waitForAccess(): Boolean {
        return try {
            // This blocks the calling thread until allowDeviceAccess or cancel completes the
            // latch.
            runBlocking(Dispatchers.IO) {
                val result = mAccessLatch.await()
                mHasAccess = result
                result
            }
        } catch (e: java.lang.Exception) {
            setFailed(e)
            false
        }
    }
}
