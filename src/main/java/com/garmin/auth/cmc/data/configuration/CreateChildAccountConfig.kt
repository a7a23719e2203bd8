/*
 * Portal configuration for the create-child-account flow with an optional request string, which
 * takes part in equality and hashing alongside the base fields.
 */
package com.garmin.auth.cmc.data.configuration

import com.garmin.auth.cmc.data.network.CMCPortalEnvironment

class CreateChildAccountConfig(
    environment: CMCPortalEnvironment,
    applicationId: String,
    val request: String?
) : PortalConfiguration(environment, applicationId, PortalFlow.CREATE_CHILD_ACCOUNT) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The base fields are compared first, and super.equals also rejects objects of a different
        // runtime class.
        if (!super.equals(other)) return false
        if (other == null || javaClass != other.javaClass) return false

        other as CreateChildAccountConfig

        return request == other.request
    }

    override fun hashCode(): Int {
        // A null request adds zero to the hash.
        var result = super.hashCode() * 31
        return result + (request?.hashCode() ?: 0)
    }
}
