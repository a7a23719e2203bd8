/*
 * Unwraps frames of an authenticated session. It checks a 2-byte length prefix against the frame
 * size and decrypts the rest with the session key. It then checks the header inside for a rising
 * packet counter and a diversifier equal to the first four bytes of the device initialization
 * vector. Any failed check is logged and yields null. The counter is kept across calls, so one
 * instance must see one connection's frames in order.
 */
package com.garmin.gfdi.auth

import com.garmin.gfdi.Gfdi
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Garmin auth message decryptor
 *
 */
internal class GarminAuthXTeaMessageDecryptor(val sessionKey: ByteArray, deviceInitializationVector: ByteArray) : MessageDecryptor {

    private val logger: Logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "GarminAuthMessageDecryptor", null))

    private val diversifier: Long
    /**
     * Starts at -1 so a first counter of 0 is accepted; after that each frame must carry a larger
     * counter.
     */
    private var lastPacketCounter: Long = -1

    init {
        diversifier = readUInt32(0, deviceInitializationVector)
    }

    override fun decrypt(encrypted: ByteArray): ByteArray? {
        if (encrypted.size < 2) {
            logger.error("Message decryption failed: buffer is too small")
            return null
        } else {
            // The prefix counts its own two bytes, so an 18-byte frame must start with 18.
            val encMessageExpectedSize = readUInt16(0, encrypted)
            if (encMessageExpectedSize != encrypted.size) {
                logger.error("Message decryption failed: buffer is not the correct length {} != {}",
                        encMessageExpectedSize, encrypted.size)
                return null
            }
        }

        val decrypted = EncryptionUtil.decrypt(encrypted, 2, encrypted.size - 2, sessionKey, false)

        if (decrypted.size < 10) {
            logger.error("Decryption Failed: not enough bytes for header")
            return null
        }

        val packetCounter = readUInt32(0, decrypted)

        if (packetCounter <= lastPacketCounter) {
            logger.error("Decryption Failed: packet counter <= last received")
            return null
        }

        // Stored before the diversifier check, so a frame rejected there still advances the
        // counter.
        lastPacketCounter = packetCounter
        val div = readUInt32(4, decrypted)

        if (div != diversifier) {
            logger.error("Decryption Failed: incorrect div")
            return null
        }

        val payloadSize = readUInt16(8, decrypted)

        if (decrypted.size < payloadSize + 8) {
            logger.error("Decryption Failed: decrypted size ({}) < expected ({})",
                    decrypted.size,
                    payloadSize + 8)
            return null
        }

        // Returns payloadSize bytes starting at offset 8 of the decrypted block.
        return decrypted.copyOfRange(8, (8 + payloadSize))
    }
}
