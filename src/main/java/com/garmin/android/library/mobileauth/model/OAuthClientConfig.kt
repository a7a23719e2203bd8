package com.garmin.android.library.mobileauth.model

/**
 * Group class to hold all client configurations that are used for OAuth
 *
 * @property itConfig The IT client configuration
 * @property diConfig The DI client configuration
 * @property gcConfig The GC client configuration
 */
class OAuthClientConfig (
    val itConfig: OAuth2ClientConfig?,
    val diConfig: OAuth2ClientConfig?,
    val gcConfig: OAuth1ConnectConsumerConfig?) {

    /**
     * The when has no else branch, so adding a CredentialType value stops this from compiling
     * until it is handled here.
     */
    fun hasConfig(type: CredentialType): Boolean {
        return when(type) {
            CredentialType.OAUTH1_CONNECT -> gcConfig != null
            CredentialType.OAUTH2_DI -> diConfig != null
            CredentialType.OAUTH2_IT -> itConfig != null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OAuthClientConfig) return false
        if (itConfig != other.itConfig) return false
        if (diConfig != other.diConfig) return false
        if (gcConfig != other.gcConfig) return false
        return true
    }

    /**
     * A missing config hashes as 0, so configs differing only in which slot is null still hash
     * differently through the 31 multipliers.
     */
    override fun hashCode(): Int {
        var result = itConfig?.hashCode() ?: 0
        result = 31 * result + (diConfig?.hashCode() ?: 0)
        result = 31 * result + (gcConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OAuthClientConfig(" +
                "itConfig=$itConfig, " +
                "diConfig=$diConfig, " +
                "gcConfig=$gcConfig" +
                ")"
    }
}
