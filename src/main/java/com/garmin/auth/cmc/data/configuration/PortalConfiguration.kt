/*
 * Holds the portal environment, application id and flow that pick which portal page opens, with
 * equality based on those three fields.
 */
package com.garmin.auth.cmc.data.configuration

import com.garmin.auth.cmc.data.network.CMCPortalEnvironment

open class PortalConfiguration(
    val environment: CMCPortalEnvironment,
    val applicationId: String,
    val flow: PortalFlow,
) {

    /**
     * publicPortal is set to false and never changed, so it adds the same term to every hash and
     * plays no part in equality.
     */
    private val publicPortal: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PortalConfiguration

        var isEqual = true

        isEqual = isEqual && environment == other.environment
        isEqual = isEqual && applicationId == other.applicationId
        isEqual = isEqual && flow == other.flow

        return isEqual
    }

    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + applicationId.hashCode()
        result = 31 * result + flow.hashCode()

        // Equal configurations share the same publicPortal value, so equal objects still get equal
        // hashes.
        result = 31 * result + publicPortal.hashCode()

        return result
    }
}
