package com.garmin.device.discovery.probe

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.delay

/**
 * Probes all the devices from the iterator, pausing between probes
 *
 * @param probe Probe being used
 * @param deviceIterator Iterator of devices to be probed
 */
suspend fun DiscoveryProbeManager.probeDevices(
    probe: IDiscoveryProbe,
    deviceIterator: Iterator<Pair<String, BluetoothDevice>>
) {
    // Post-incremented in the check below, so probes 0 to 3 wait 300 ms and later ones 600 ms. Six
    // devices total 2400 ms.
    var probeCount = 0
    while (deviceIterator.hasNext()) {
        val device = deviceIterator.next().second
        val address = device.address
        probe.startProbe(device, this.DeviceProbeCallback(address))
        // the first probes are spaced more closely than the later ones
        val delayMillis = if (probeCount++ < 4) 300L
        else 600L
        // This also waits after the last device, and stops the loop if the coroutine is cancelled.
        delay(delayMillis)
    }
}
