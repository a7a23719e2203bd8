/*
 * Returns outgoing buffers unchanged for sessions without encryption.
 */
package com.garmin.gfdi.auth

internal class NoAuthMessageEncryptor : MessageEncryptor {
    override fun encrypt(buffer: ByteArray): ByteArray {
        return buffer
    }

}
