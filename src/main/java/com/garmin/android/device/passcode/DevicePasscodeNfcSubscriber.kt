/*
 * Declares a passcode type that implements NfcSubscriber without adding members.
 */
package com.garmin.android.device.passcode

class DevicePasscodeNfcSubscriber : NfcSubscriber
