package com.garmin.gfdi.auth

/**
 * Message encryptor interface.
 *
 */
internal interface MessageEncryptor {

    /**
     * Attempt to encrypt the data buffer.
     *
     * @param buffer Unencrypted buffer
     *
     * @return Encrypted buffer
     */
    fun encrypt(buffer: ByteArray): ByteArray
}
