package com.garmin.auth.cmc.data.model

import kotlinx.serialization.Serializable

/**
 * This model represents the data object of the sign out message received from the CMC
 * @param reason Enum Value that represents the reason to Sign out
 */

@Serializable
data class SignOutMessageDataDTO(
    val reason: SignOutReason,
)
