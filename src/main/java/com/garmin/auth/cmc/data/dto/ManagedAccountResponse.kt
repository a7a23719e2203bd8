package com.garmin.auth.cmc.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response describing a managed account.
 */
@Serializable
internal data class ManagedAccountResponse(
    @SerialName("userProfilePk")
    val userId: Long = -1L,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?
)
