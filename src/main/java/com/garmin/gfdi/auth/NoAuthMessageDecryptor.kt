/*
 * Returns incoming frames unchanged for sessions without encryption.
 */
package com.garmin.gfdi.auth

internal class NoAuthMessageDecryptor : MessageDecryptor {
    override fun decrypt(encrypted: ByteArray): ByteArray? {
        return encrypted
    }
}
