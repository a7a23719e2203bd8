package com.garmin.gfdi.auth

/**
 * Message decryptor interface.
 *
 */
 internal interface MessageDecryptor {

    /**
     * Decrypt a buffer.
     *
     * @param encrypted Encrypted buffer
     *
     * @return Unencrypted buffer. Null if error.
     */
    fun decrypt(encrypted: ByteArray): ByteArray?
}
