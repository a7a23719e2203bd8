package com.garmin.gfdi.auth

import android.text.TextUtils

/**
 * Provides a passkey during connection. Accepts both generated passkeys and
 * user input.
 *
 *
 */
interface PasskeyHandler {

    /**
     * Provide the passkey directly as a byte array.
     * @param key the passkey to be used to authenticate the session
     */
    fun onTemporaryKey(key: ByteArray?)

    /**
     * Process a user entered passkey
     *
     * @param passkey Passkey entered by the user as a base 10 string
     */
    fun onPasskey(passkey: String) {
        // An empty string or non-integer text passes null to onTemporaryKey.
        var keyBytes: ByteArray? = null
        if (!TextUtils.isEmpty(passkey)) {
            try {
                // The whole passkey must fit in a single Int. Larger values throw
                // NumberFormatException and give null.
                keyBytes = EncryptionUtil.intsToBytes(intArrayOf(passkey.toInt()))

                // Pads with trailing zeros to 16 bytes, so the parsed digits occupy only the
                // leading bytes.
                if (keyBytes.size < 16) {
                    val tmpKeyBytes = ByteArray(16)
                    System.arraycopy(keyBytes, 0, tmpKeyBytes, 0, keyBytes.size)
                    keyBytes = tmpKeyBytes
                }
            } catch (e: NumberFormatException) {
                keyBytes = null
            }

        }
        onTemporaryKey(keyBytes)
    }
}
