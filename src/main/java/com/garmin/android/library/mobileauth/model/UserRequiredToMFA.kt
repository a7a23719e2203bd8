package com.garmin.android.library.mobileauth.model

/**
 * Does user need to do MFA?
 *
 * @property mfaRequired: Boolean if the user requires MFA
 * @property environment: [GarminEnvironment]
 * @property credentials: [Credentials]
 * @property garminAccountSerialized: Serialized Garmin account as a string
 *
 * @constructor Creates an [UserRequiredToMFA]
 */
class UserRequiredToMFA(
    val mfaRequired: Boolean,
    val environment: GarminEnvironment,
    val credentials: Credentials?,
    val garminAccountSerialized: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRequiredToMFA) return false

        return (this.mfaRequired == other.mfaRequired) &&
                (this.environment == other.environment) &&
                (this.credentials == other.credentials) &&
                (this.garminAccountSerialized == other.garminAccountSerialized)
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null credentials or account string, so neither can
     * throw here.
     */
    override fun hashCode(): Int {
        var result = mfaRequired.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + credentials.hashCode()
        result = 31 * result + garminAccountSerialized.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserRequiredToMFA(" +
                "booleanValue=$mfaRequired, " +
                "environment=$environment, " +
                "credentials=$credentials, " +
                "garminAccountSerialized=$garminAccountSerialized" +
                ")"
    }
}
