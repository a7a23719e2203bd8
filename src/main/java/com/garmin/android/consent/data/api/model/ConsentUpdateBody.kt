/*
 * Request body for updating a consent, naming the consent type, locale and version being acted on,
 * plus an optional profile id. Gson writes each property under its SerializedName key, so
 * managedUserProfileId goes out as childUserProfileId. Every property is private, so only the
 * hand-written equals, hashCode and toString read them after construction.
 */
package com.garmin.android.consent.data.api.model

import com.google.gson.annotations.SerializedName

data class ConsentUpdateBody(
    @SerializedName("consentTypeId")
    private val consentTypeId: String,

    @SerializedName("consentLocale")
    private val consentLocale: String,

    @SerializedName("consentVersion")
    private val consentVersion: String,

    @SerializedName("childUserProfileId")
    private val managedUserProfileId: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ConsentUpdateBody) {
            return false
        }

        if (consentTypeId != other.consentTypeId) {
            return false
        }

        if (consentLocale != other.consentLocale) {
            return false
        }

        if (consentVersion != other.consentVersion) {
            return false
        }

        if (managedUserProfileId != other.managedUserProfileId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = consentTypeId.hashCode()
        result = 31 * result + consentLocale.hashCode()
        result = 31 * result + consentVersion.hashCode()
        // A null managedUserProfileId contributes 0 to the hash, in step with equals, which treats
        // two null ids as equal.
        result = 31 * result + (managedUserProfileId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConsentUpdateBody(" +
            "consentTypeId=$consentTypeId, " +
            "consentLocale=$consentLocale, " +
            "consentVersion=$consentVersion, " +
            "managedUserProfileId=$managedUserProfileId" +
            ")"
    }
}
