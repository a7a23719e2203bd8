package com.garmin.auth.cmc.data.model

import kotlinx.serialization.Serializable

/**
 * This model represents the data object of the communication message received from the CMC
 * @param type Enum Value that represents the type of the [AlertType]
 * @param message String that represents the Message to be presented
 * @param confirmationText String which represents the Text of the confirmation button. It can be null
 */

@Serializable
data class CommunicationDTO(
    val type: AlertType,
    val message: String,
    val confirmationText: String?,
)
