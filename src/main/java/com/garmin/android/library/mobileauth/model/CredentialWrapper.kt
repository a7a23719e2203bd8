package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class that wraps up a token for use with this mobile authentication library.
 *
 * @property type The type of token.
 * @property oAuth1ConnectData Data relevant to the OAuth1 Connect token (gc1).
 * @property oAuth2ITData Data relevant to the OAuth2 IT token (it2).
 * @property oAuth2DIData Data relevant to the OAuth2 DI token (di2).
 */
@Parcelize
data class CredentialWrapper(
    val type: CredentialType,
    val oAuth1ConnectData: OAuth1ConnectData? = null,
    val oAuth2ITData: OAuth2ITData? = null,
    val oAuth2DIData: OAuth2DIData? = null
): Parcelable {

    /**
     * Validation for if the data class is instantiated with the appropriate data for the given [type].
     */
    init {
        // Exactly one of the three token fields must be set; this check rejects the case where
        // none is.
        if (oAuth1ConnectData == null && oAuth2ITData == null && oAuth2DIData == null) {
            throw IllegalArgumentException("CredentialWrapper data class must be instantiated with only one of gc1, it2, or di2")
        }

        // This check and the next two reject any two tokens set together, and all of them throw
        // the same message.
        if (oAuth1ConnectData != null && (oAuth2ITData != null || oAuth2DIData != null)) {
            throw IllegalArgumentException("CredentialWrapper data class must be instantiated with only one of gc1, it2, or di2")
        }

        if (oAuth2ITData != null && (oAuth1ConnectData != null || oAuth2DIData != null)) {
            throw IllegalArgumentException("CredentialWrapper data class must be instantiated with only one of gc1, it2, or di2")
        }

        if (oAuth2DIData != null && (oAuth1ConnectData != null || oAuth2ITData != null)) {
            throw IllegalArgumentException("CredentialWrapper data class must be instantiated with only one of gc1, it2, or di2")
        }

        // The set token must match type. For example, OAUTH2_IT with only oAuth2ITData passes,
        // while OAUTH2_IT with oAuth1ConnectData throws here.
        if (oAuth1ConnectData != null && type != CredentialType.OAUTH1_CONNECT) {
            throw IllegalArgumentException("CredentialWrapper type must be OAUTH1_CONNECT for gc1")
        }

        if (oAuth2ITData != null && type != CredentialType.OAUTH2_IT) {
            throw IllegalArgumentException("CredentialWrapper type must be OAUTH2_IT for it2")
        }

        if (oAuth2DIData != null && type != CredentialType.OAUTH2_DI) {
            throw IllegalArgumentException("CredentialWrapper type must be OAUTH2_DI for di2")
        }
    }

    /**
     * Prints the token fields under the short names gc1, it2 and di2, each through its own
     * toString.
     */
    override fun toString(): String = "CredentialWrapper(type=$type, gc1=$oAuth1ConnectData, it2=$oAuth2ITData, di2=$oAuth2DIData)"
}
