package com.garmin.android.device.passcode

/**
 * What the NFC service handler of a device is given to report to: the app's passcode side.
 */
interface NfcSubscriber
