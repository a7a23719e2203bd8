/*
 * Response to a consent update, filled in by Gson from the JSON keys named in SerializedName.
 * Every property defaults to null, and because all constructor parameters have defaults Kotlin
 * also generates a no-argument constructor on the JVM, so a key absent from the JSON leaves its
 * property null. Only deleteStatus is readable from outside; the rest are private vars read only
 * by equals, hashCode and toString.
 */
package com.garmin.android.consent.data.api.model

import com.google.gson.annotations.SerializedName

data class ConsentUpdateResponse(
    @SerializedName("consentTypeId")
    private var consentTypeId: String? = null,

    @SerializedName("consentLocale")
    private var consentLocale: String? = null,

    @SerializedName("consentSourceSystem")
    private var consentSourceSystem: String? = null,

    @SerializedName("consentVersion")
    private var consentVersion: String? = null,

    @SerializedName("consentState")
    private var consentState: String? = null,

    @SerializedName("consentEnforcementState")
    private var consentEnforcementState: String? = null,

    @SerializedName("garminGuid")
    private var garminGuid: String? = null,

    @SerializedName("userProfilePk")
    private var userProfilePk: Int? = null,

    @SerializedName("deleteStatus")
    val deleteStatus: String? = null,

    @SerializedName("createDate")
    private var createDate: String? = null
) {

    /**
     * Compares all ten properties in declaration order; userProfilePk is a boxed Int?, but !=
     * compares values, so two responses with the same number compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ConsentUpdateResponse) {
            return false
        }

        if (consentTypeId != other.consentTypeId) {
            return false
        }

        if (consentLocale != other.consentLocale) {
            return false
        }

        if (consentSourceSystem != other.consentSourceSystem) {
            return false
        }

        if (consentVersion != other.consentVersion) {
            return false
        }

        if (consentState != other.consentState) {
            return false
        }

        if (consentEnforcementState != other.consentEnforcementState) {
            return false
        }

        if (garminGuid != other.garminGuid) {
            return false
        }

        if (userProfilePk != other.userProfilePk) {
            return false
        }

        if (deleteStatus != other.deleteStatus) {
            return false
        }

        if (createDate != other.createDate) {
            return false
        }

        return true
    }

    /**
     * Every property is nullable, so each contributes 0 when null; an instance with all ten
     * properties null hashes to 0, since each step computes 31 * 0 + 0. Keep the property order in
     * step with equals.
     */
    override fun hashCode(): Int {
        var result = consentTypeId?.hashCode() ?: 0
        result = 31 * result + (consentLocale?.hashCode() ?: 0)
        result = 31 * result + (consentSourceSystem?.hashCode() ?: 0)
        result = 31 * result + (consentVersion?.hashCode() ?: 0)
        result = 31 * result + (consentState?.hashCode() ?: 0)
        result = 31 * result + (consentEnforcementState?.hashCode() ?: 0)
        result = 31 * result + (garminGuid?.hashCode() ?: 0)
        result = 31 * result + (userProfilePk?.hashCode() ?: 0)
        result = 31 * result + (deleteStatus?.hashCode() ?: 0)
        result = 31 * result + (createDate?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private properties, with null values printed as the text null.
     */
    override fun toString(): String {
        return "ConsentUpdateResponse(" +
            "consentTypeId=$consentTypeId, " +
            "consentLocale=$consentLocale, " +
            "consentSourceSystem=$consentSourceSystem, " +
            "consentVersion=$consentVersion, " +
            "consentState=$consentState, " +
            "consentEnforcementState=$consentEnforcementState, " +
            "garminGuid=$garminGuid, " +
            "userProfilePk=$userProfilePk, " +
            "deleteStatus=$deleteStatus, " +
            "createDate=$createDate" +
            ")"
    }
}
