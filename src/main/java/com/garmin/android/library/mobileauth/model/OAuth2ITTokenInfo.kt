package com.garmin.android.library.mobileauth.model

import java.io.Serializable

/**
 * Information embedded within the IT token
 *
 * @property audience: Audience within the token
 * @property userId: Id of user in the token
 * @property scope: Scope(s) within the token
 * @property accessTokenExpireDateUTC: Timestamp when the token expires in UTC
 * @property hasMFAClaim: Does the token have an MFA claim?
 * @property customerManagedStatus: User's Customer Managed Status
 *
 * @constructor Creates an [OAuth2ITTokenInfo]
 */
class OAuth2ITTokenInfo(
    val audience: String,
    val userId: String,
    val scope: Set<String>,
    val accessTokenExpireDateUTC: Long,
    val hasMFAClaim: Boolean,
    val customerManagedStatus: String,
) : Serializable {

    /**
     * Scope is compared as a Set, so two tokens with the same scopes in a different order are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OAuth2ITTokenInfo) return false
        if (audience != other.audience) return false
        if (userId != other.userId) return false
        if (scope != other.scope) return false
        if (accessTokenExpireDateUTC != other.accessTokenExpireDateUTC) return false
        if (hasMFAClaim != other.hasMFAClaim) return false
        if (customerManagedStatus != other.customerManagedStatus) return false
        return true
    }

    /**
     * Covers the same six fields as equals, so equal instances always give equal hash codes; add
     * any new field to both.
     */
    override fun hashCode(): Int {
        var result = audience.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + accessTokenExpireDateUTC.hashCode()
        result = 31 * result + hasMFAClaim.hashCode()
        result = 31 * result + customerManagedStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "OAuth2ITTokenInfo(" +
                "audience='$audience', " +
                "userId=$userId, " +
                "scope='$scope', " +
                "accessTokenExpireDateUTC=$accessTokenExpireDateUTC, " +
                "hasMFAClaim=$hasMFAClaim, " +
                "customerManagedStatus='$customerManagedStatus'" +
                ")"
    }
}
