package com.garmin.auth.cmc.data.mapper

import com.garmin.auth.cmc.data.model.WebMessageDTO
import kotlinx.serialization.json.Json

class MessageMapper {
    /**
     * Unknown keys are skipped, but malformed JSON still throws when decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    fun parseWebMessage(jsonString: String): WebMessageDTO {
        return json.decodeFromString<WebMessageDTO>(jsonString)
    }
}
