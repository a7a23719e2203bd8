/*
 * Wraps another GfdiCustomLogger so that each callback runs later on a coroutine instead of on the
 * caller's thread. The caller returns at once, and nothing thrown by the wrapped logger reaches
 * it. All calls share one named scope. The wrapped logger sees calls in whatever order that
 * scope's dispatcher runs them. The overrides are final, so subclasses keep this behaviour.
 */
package com.garmin.gfdi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import scopes.createNamedScope

/**
 * Forwards every call to [customLogger] on its own coroutine scope and swallows any exception
 * the wrapped logger throws.
 */
open class SafeGfdiCustomLogger(
    private val customLogger: GfdiCustomLogger,
    coroutineContext: CoroutineContext,
) : GfdiCustomLogger {

    /**
     * Built once from the constructor's context; every callback below launches on this same scope.
     */
    private val scope = createNamedScope("GfdiCustomLogger", coroutineContext)

    final override fun log(error: String) {
        // Each call becomes its own coroutine, so two calls made in a row give no ordering
        // guarantee beyond what the dispatcher provides.
        scope.launch {
            try {
                customLogger.log(error)
            } catch (ignored: Exception) {
            }
        }
    }

    final override fun onRequestSent(
        requestId: Int?,
        type: Int,
        status: ResponseStatus,
        payload: ByteArray,
    ) {
        // The payload array is captured by reference, so changes the caller makes after returning
        // can show up when the wrapped logger runs.
        scope.launch {
            try {
                customLogger.onRequestSent(requestId, type, status, payload)
            } catch (ignored: Exception) {
            }
        }
    }

    final override fun onMessageSent(requestId: Int?, type: Int, payload: ByteArray) {
        scope.launch {
            try {
                customLogger.onMessageSent(requestId, type, payload)
            } catch (ignored: Exception) {
            }
        }
    }

    final override fun onMessageReceived(requestId: Int?, type: Int, payload: ByteArray) {
        scope.launch {
            try {
                customLogger.onMessageReceived(requestId, type, payload)
            } catch (ignored: Exception) {
            }
        }
    }

    final override fun onResponseReceived(
        requestId: Int?,
        type: Int,
        status: ResponseStatus,
        payload: ByteArray,
    ) {
        scope.launch {
            try {
                customLogger.onResponseReceived(requestId, type, status, payload)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Launched like the other callbacks, so close may reach the wrapped logger before earlier
     * launched calls have finished.
     */
    final override fun onClose() {
        scope.launch {
            try {
                customLogger.onClose()
            } catch (ignored: Exception) {
            }
        }
    }
}
