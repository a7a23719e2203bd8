/*
 * Defines the bus events posted around NFC setup: one each for a started service, a failed setup
 * and a disconnected device.
 */
package com.garmin.device.nfc.eventbus

import com.garmin.applicationevents.base.BusEvent

abstract class DeviceNfcActionBusEvent(eventName: String) : BusEvent() {
    class NfcStartedEvent(eventName: String) : DeviceNfcActionBusEvent(eventName)
    class NfcFailedEvent(eventName: String) : DeviceNfcActionBusEvent(eventName)
    class DeviceDisconnectedNfcEvent(eventName: String) : DeviceNfcActionBusEvent(eventName)
}
