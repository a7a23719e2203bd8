/*
 * Lifecycle contract for a setup strategy, generic over the listener attached at activity start.
 */
package com.garmin.device.pairing.setup

interface ISetupHandshakeStrategy<T> {
    fun cancel(shouldCancelSyncIfRunning: Boolean = true)
    fun onActivityStart(listener: T)
    fun onActivityStop()
    fun startDeviceSetup()
}
