package com.garmin.auth.cmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This model represents the data object of the external link message received from the CMC
 * @param urlStr String that represents the url, serialized as "url"
 */

@Serializable
data class ExternalLinkDataDTO(
    @SerialName("url")
    val urlStr: String,
)
