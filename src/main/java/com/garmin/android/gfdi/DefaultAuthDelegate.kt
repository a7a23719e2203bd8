/*
 * Implements the GFDI authentication delegate by handing every key lookup, passkey request and
 * save to the shared AuthRegistry instance, keyed by the connection id it receives. The only local
 * logic is the permission check, which reads the phone manufacturer and the bond state of the
 * remote Bluetooth device.
 */
package com.garmin.android.gfdi

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import com.garmin.android.deviceinterface.utils.BluetoothUtils
import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.auth.PasskeyHandler
import java.util.Locale

class DefaultAuthDelegate(context: Context, private val macAddress: String) : AuthDelegate {

    /**
     * Keeps the application context instead of the one passed in, so a long-lived delegate does
     * not hold on to an activity or service.
     */
    private val context: Context = context.applicationContext

    override fun getEncryptedDiversifier(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getEncryptedDiversifier(connectionId)
    }

    override fun getLongTermKey(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getLongTermKey(connectionId)
    }

    override fun getRandomNumber(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getRandomNumber(connectionId)
    }

    override fun isGarminAuthAllowed(connectionId: String): Boolean {
        // The connection id is used directly as the Bluetooth address of the remote device.
        val remoteDevice = BluetoothUtils.getAdapter2(context).getRemoteDevice(connectionId)
        // Always allowed on VIVO phones, otherwise only while the device is not bonded
        return Build.MANUFACTURER?.uppercase(Locale.ROOT) == "VIVO" || remoteDevice.bondState != BluetoothDevice.BOND_BONDED
    }

    override fun onDevicePairingPasskeyRequired(
        connectionId: String,
        pairingPasskeyTimeout: Int,
        passkeyHandler: PasskeyHandler
    ) {
        // Passes along the timeout the device gave for entering the pairing passkey.
        AuthRegistry.getInstance().awaitPasskey(
            connectionId,
            passkeyHandler,
            pairingPasskeyTimeout
        )
    }

    override fun onOutOfBandPasskeyRequired(connectionId: String, passkeyHandler: PasskeyHandler) {
        // Out-of-band requests come with no timeout, so null is passed where the pairing case
        // passes one.
        AuthRegistry.getInstance().awaitPasskey(connectionId, passkeyHandler, null)
    }

    override fun saveAuthenticationInfo(connectionId: String, ltk: ByteArray, ediv: ByteArray, randomNumber: ByteArray) {
        // The saved keys are the ones the three getters above read back from the same registry for
        // this connection id.
        AuthRegistry.getInstance().registerAuthInfo(connectionId, ltk, ediv, randomNumber)
    }

    override fun saveOutOfBandPasskey(connectionId: String, passkey: ByteArray) {
        AuthRegistry.getInstance().setOutOfBandPasskey(connectionId, passkey)
    }
}
