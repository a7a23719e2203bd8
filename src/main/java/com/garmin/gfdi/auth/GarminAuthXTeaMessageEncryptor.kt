/*
 * Builds frames that the matching decryptor accepts: a plain 2-byte length, then the encrypted
 * counter, the first four host initialization vector bytes and the message.
 */
package com.garmin.gfdi.auth

import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32

/**
 * Message encryptor for Garmin authenticated frames
 *
 */
internal class GarminAuthXTeaMessageEncryptor(private val sessionKey: ByteArray, private val hostInitializationVector: ByteArray) : MessageEncryptor {

    private var packetCounter: Long = 0

    override fun encrypt(buffer: ByteArray): ByteArray {
        val dataLength = 8 + buffer.size
        // Always adds 1 to 4 bytes: a 5-byte buffer gives 13, padding 3 and packet 16, while a
        // 4-byte buffer gives 12, padding 4 and packet 16.
        val padding = 4 - dataLength % 4
        val packetSize = padding + dataLength

        val data = ByteArray(packetSize + 2)

        // Message header
        data.writeUInt32(packetCounter, 0)
        // Incremented on every call, so frames carry counters 0, 1, 2 and so on.
        packetCounter++

        System.arraycopy(hostInitializationVector, 0, data, 4, 4)

        // Data
        System.arraycopy(buffer, 0, data, 8, buffer.size)

        // Encrypt
        val encryptedBytes = EncryptionUtil.encrypt(data, packetSize, sessionKey, false)

        // Encoded packet size
        writeUInt16(0, encryptedBytes.size + 2, data)
        // The prefix is written only after encryption has read the plain bytes, and the encrypted
        // bytes then overwrite them.
        System.arraycopy(encryptedBytes, 0, data, 2, encryptedBytes.size)

        return data
    }
}
