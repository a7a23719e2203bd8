package com.garmin.auth.cmc.data.mapper

import app.golf.dispatch.LambdaDispatcher
import com.garmin.auth.cmc.data.model.WebMessageDTO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class MessageMapper {
    /**
     * The web page messages' configuration: read leniently, unknown keys skipped, and a message whose
     * eventType names none of the subclasses decoded as MessageDTO; JSON that even lenient reading
     * can't parse still throws when decoding.
     */
    @Suppress("UNCHECKED_CAST")
    val json = Json(builderAction = LambdaDispatcher(24) as JsonBuilder.() -> Unit)

    fun parseWebMessage(jsonString: String): WebMessageDTO {
        return json.decodeFromString<WebMessageDTO>(jsonString)
    }
}
