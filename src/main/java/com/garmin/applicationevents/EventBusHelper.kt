/*
 * Posts NFC action events to the default EventBus through a static method that Java code can call.
 */
package com.garmin.applicationevents

import com.garmin.device.nfc.eventbus.DeviceNfcActionBusEvent
import org.greenrobot.eventbus.EventBus

class EventBusHelper {
    companion object {
        @JvmStatic
        fun post(event: DeviceNfcActionBusEvent){
            EventBus.getDefault().post(event)
        }
    }
}
