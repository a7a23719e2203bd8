package com.garmin.android.device.passcode

import com.garmin.android.multilink.MultilinkSubscriberFactory
import device.nfc.NfcHandlerCreator

/**
 * Joins the device passcode feature to the multilink NFC service.
 */
class DevicePasscode {
    companion object {
        /** The multilink service id under which a device offers its NFC service. */
        private const val NFC_SERVICE_ID = 2

        /**
         * Registers the NFC handler creator, so that each device offering the NFC service gets an
         * NfcServiceHandler reporting to the passcode subscriber. A second call replaces the first.
         */
        @JvmStatic
        fun registerNfcSubscriber() {
            MultilinkSubscriberFactory.creators[NFC_SERVICE_ID] =
                NfcHandlerCreator(null, DevicePasscodeNfcSubscriber())
        }
    }
}
