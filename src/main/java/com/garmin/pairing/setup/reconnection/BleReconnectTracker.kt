/*
 * Runs a reconnect in one of two ways: inline, where the caller waits and failures are logged, or
 * as a job launched in a caller-given scope, where failures are dropped.
 */
package com.garmin.pairing.setup.reconnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

public class BleReconnectTracker {
    /**
     * Lazy, so the logger is built on the first error rather than with the tracker.
     */
    private val logger by lazy { BleReconnectLoggerProvider() }

    public suspend fun handleReconnect() {
        coroutineScope {
            try {
                forceReconnect()
            } catch (e: Throwable) {
                logger.error("Reconnect failed", e)
            }
        }
    }

    /**
     * Returns at once, and the reconnect runs later in the given scope.
     */
    public fun onDeviceConnected(scope: CoroutineScope) {
        scope.launch {
            try {
                forceReconnect()
            } catch (e: Throwable) {
                // a failure here must not cancel the caller's scope
            }
        }
    }

    public companion object {
        @JvmStatic
        public suspend fun forceReconnect() {
        }
    }
}
