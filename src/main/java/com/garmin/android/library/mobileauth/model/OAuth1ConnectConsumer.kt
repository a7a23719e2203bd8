/*
 * Holds a key and secret pair whose equality and hash both depend on the two strings.
 */
package com.garmin.android.library.mobileauth.model

class OAuth1ConnectConsumer(val key: String, val secret: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OAuth1ConnectConsumer) return false

        if (key != other.key) return false
        if (secret != other.secret) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31 * key hash + secret hash, matching equals.
        var result = key.hashCode()
        result = 31 * result + secret.hashCode()
        return result
    }

    override fun toString(): String {
        return "OAuth1ConnectConsumer(key=$key, secret=$secret)"
    }

}
