package com.garmin.gfdi.auth

/**
 * Callbacks when requiring action to be taken by the application, including passkey intervention.
 *
 */
interface AuthDelegate {

    /**
     * Used to save or update the auth info for a given [address]
     */
    fun saveAuthenticationInfo(address: String, encryptedDiversifier: ByteArray, longTermKey: ByteArray, randomNumber: ByteArray)

    /**
     * Used to save or update the out-of-band passkey for a given [address]
     */
    fun saveOutOfBandPasskey(address: String, passkey: ByteArray)

    /**
     * Returns true if garmin authentication is allowed with the specified device address.
     */
    fun isGarminAuthAllowed(address: String): Boolean

    /**
     * Enables de-persistence of user information.
     */
    fun getEncryptedDiversifier(address: String): ByteArray?

    /**
     * Enables de-persistence of user information.
     */
    fun getLongTermKey(address: String): ByteArray?

    /**
     * Enables de-persistence of user information.
     */
    fun getRandomNumber(address: String): ByteArray?

    /**
     * Called when an out-of-band passkey is required.
     *
     * @param address unique identifier of the remote device
     * @param handler the passkey handler implementation, use this to provide the passkey
     */
    fun onOutOfBandPasskeyRequired(address: String, handler: PasskeyHandler)

    /**
     * Called when a temporary passkey is required for device pairing.
     *
     * @param address unique identifier of the remote device
     * @param handler the passkey handler implementation, use this to provide the passkey
     */
    fun onDevicePairingPasskeyRequired(address: String, resultCallback: Int, handler: PasskeyHandler)
}
