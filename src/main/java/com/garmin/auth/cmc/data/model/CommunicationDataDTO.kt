package com.garmin.auth.cmc.data.model

import kotlinx.serialization.Serializable

/**
 * This model represents the data object of the communication message received from the CMC
 * @param communication Object Model to deserialize the json
 */

@Serializable
data class CommunicationDataDTO(
    val communication: CommunicationDTO,
)
