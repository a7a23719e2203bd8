/*
 * Request body for revoking or deleting a consent. It is serialized only through Gson and is not
 * Parcelable. The managedUserProfileId property goes out under the JSON key "childUserProfileId",
 * and it is the only optional field.
 */
package com.garmin.android.consent.data.api.model

import com.google.gson.annotations.SerializedName

data class ConsentRevokeDeleteBody(
    @SerializedName("consentTypeId") private val consentTypeId: String,
    @SerializedName("consentLocale") private val consentLocale: String,
    @SerializedName("consentVersion") private val consentVersion: String,
    @SerializedName("childUserProfileId") private val managedUserProfileId: String?,
    @SerializedName("clientIndicator") private val clientIndicator: Boolean
) {
    // Hashed and printed with clientIndicator ahead of managedUserProfileId.
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold, in which a null managedUserProfileId adds 0. equals
        // is still generated by the data class over the same five properties, so equal bodies hash
        // equally.
        var result = consentTypeId.hashCode()
        result = result * 31 + consentLocale.hashCode()
        result = result * 31 + consentVersion.hashCode()
        result = result * 31 + clientIndicator.hashCode()
        result = result * 31 + (managedUserProfileId?.hashCode() ?: 0)
        return result
    }

    /**
     * If managedUserProfileId is absent, string concatenation prints it as "null".
     */
    override fun toString(): String {
        return "ConsentRevokeDeleteBody(consentTypeId=" + consentTypeId +
            ", consentLocale=" + consentLocale +
            ", consentVersion=" + consentVersion +
            ", clientIndicator=" + clientIndicator +
            ", managedUserProfileId=" + managedUserProfileId + ")"
    }
}
