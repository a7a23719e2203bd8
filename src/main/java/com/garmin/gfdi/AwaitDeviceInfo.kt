/*
 * Suspends until the device info deferred completes and returns its value, rethrowing if it
 * failed.
 */
package com.garmin.gfdi

import com.garmin.gfdi.core.GfdiDeviceInfo

import kotlinx.coroutines.CompletableDeferred

private suspend fun awaitDeviceInfo(deferredDeviceInfo: CompletableDeferred<GfdiDeviceInfo>): GfdiDeviceInfo {
    return deferredDeviceInfo.await()
}
