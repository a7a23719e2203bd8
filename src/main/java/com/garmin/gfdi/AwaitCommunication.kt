/*
 * Suspends until the deferred completes. If the deferred failed, its exception is rethrown.
 */
package com.garmin.gfdi

import kotlinx.coroutines.CompletableDeferred

private suspend fun awaitCommunication(deferredDeviceInfo: CompletableDeferred<Unit>): Unit {
    return deferredDeviceInfo.await()
}
