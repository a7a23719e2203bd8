/*
 * Decrypts a Base64 string with AES in CBC mode with PKCS5 padding, deriving both the key and the
 * IV from the OAuth token passed to the constructor. The key is the UTF-8 token bytes hashed three
 * times with SHA-256. The IV is a 16-byte slice of that key hashed five more times. The same token
 * therefore always produces the same key and IV, and only the ciphertext changes between calls.
 */
package com.garmin.android.apps.golf.golfsimulator

import android.util.Base64
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SymmetricEncryptionManager(private val oAuthToken: String) {

    companion object {
        // Hashes the input with SHA-256 the given number of times
        private fun deriveKey(rounds: Int, userPassword: ByteArray): ByteArray {
            var key = userPassword
            val sha256 = MessageDigest.getInstance("SHA-256")
            for (i in 0 until rounds) {
                key = sha256.digest(key)
            }

            return key
        }
    }

    /**
     * The result is decoded from the decrypted bytes as UTF-8.
     */
    fun decrypt(secret: String): String {
        val pw = oAuthToken.toByteArray(charset = StandardCharsets.UTF_8)
        val keyBytes = deriveKey(3, pw) // = 32 bytes.
        // copyOfRange takes indices 11 to 26, because the end index 27 is exclusive, which gives
        // the 16 bytes an AES IV needs.
        val iv = deriveKey(5, keyBytes.clone()).copyOfRange(
            11,
            27
        ) // = 16 bytes.

        val keySpec: SecretKey = SecretKeySpec(keyBytes, "AES")
        val ivSpec: AlgorithmParameterSpec = IvParameterSpec(iv)

        val ciphertextBytes: ByteArray = Base64.decode(secret, Base64.DEFAULT)

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            keySpec,
            ivSpec
        )

        val cipherInputStream = CipherInputStream(
            ByteArrayInputStream(ciphertextBytes), cipher
        )
        val values = mutableListOf<Byte?>()
        var nextByte: Int
        // Reads decrypted bytes one at a time until the stream returns -1, and collects them
        // before they are copied into a plain array.
        while (cipherInputStream.read().also { nextByte = it } != -1) {
            values.add(nextByte.toByte())
        }
        val bytes = ByteArray(values.size)
        repeat(bytes.size) { i -> bytes[i] = values[i]!! }
        val decryptedBytes = bytes

        return String(decryptedBytes, charset = StandardCharsets.UTF_8)
    }
}
