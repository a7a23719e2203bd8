/*
 * Turns AuthRegistry events into permission-guarded broadcasts. When a device authenticates, its
 * MAC address and its three keys go out as extras. When a passkey is needed, the MAC address and
 * the timeout go out instead. Each broadcast carries a tag built from the MAC address. The class
 * is open, so a subclass can override either event.
 */
package com.garmin.android.gfdi

import android.content.Context
import android.os.Bundle
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.deviceinterface.utils.Tag

open class DefaultAuthStateCallback(val context: Context) : AuthRegistry.Callback {
    override fun onDeviceAuthenticated(macAddress: String, ediv: ByteArray, rand: ByteArray, ltk: ByteArray) {
        // The receiver identifies the device by the MAC address extra and gets the long-term key,
        // diversifier and random number as raw byte arrays.
        val extra = Bundle()
        extra.putString(
            "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            macAddress
        )
        extra.putByteArray(
            "com.garmin.android.gdi.EXTRA_LONG_TERM_KEY",
            ltk
        )
        extra.putByteArray(
            "com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER",
            ediv
        )
        extra.putByteArray(
            "com.garmin.android.gdi.EXTRA_RANDOM_NUMBER",
            rand
        )
        BroadcastUtil.sendPermissionBroadcast(
            "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED",
            extra,
            Tag.buildTag(-1L, this, "GDI#", "DefaultAuthStateCallback", macAddress),
            context
        )
    }

    override fun onPasskeyRequired(macAddress: String, timeout: Int) {
        val extra = Bundle()
        // The timeout is forwarded exactly as the registry passed it, with no conversion.
        extra.putInt(
            "com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_TIMEOUT",
            timeout
        )
        extra.putString(
            "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            macAddress
        )
        BroadcastUtil.sendPermissionBroadcast(
            "com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REQUIRED",
            extra,
            Tag.buildTag(-1L, this, "GDI#", "DefaultAuthStateCallback", macAddress),
            context
        )
    }
}
