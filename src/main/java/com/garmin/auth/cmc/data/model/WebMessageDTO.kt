/*
 * Models the JSON messages a web page sends, decoded polymorphically: the value under the
 * "eventType" key picks the subclass whose SerialName matches, and each variant carries a
 * flowName, a logMessage and, except the last, a payload of its own type.
 */
package com.garmin.auth.cmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator key applies to the whole sealed hierarchy and replaces the default "type" key.
 */
@Serializable
@JsonClassDiscriminator("eventType")
sealed class WebMessageDTO {

    @Serializable
    @SerialName("COMMUNICATION")
    data class CommunicationMessageDTO(
        val eventType: WebMessageType?,
        val flowName: String,
        val logMessage: String,
        val data: CommunicationDataDTO
    ) : WebMessageDTO()

    @Serializable
    @SerialName("CHILD_ACCOUNT_REQUEST_COMPLETED")
    data class ChildAccountMessageDTO(
        val eventType: WebMessageType?,
        val flowName: String,
        val logMessage: String,
        val data: ChildAccountMessageDataDTO
    ) : WebMessageDTO()

    @Serializable
    @SerialName("GLOBAL_SIGNOUT")
    data class SignOutMessageDTO(
        val eventType: WebMessageType?,
        val flowName: String,
        val logMessage: String,
        val data: SignOutMessageDataDTO
    ) : WebMessageDTO()

    @Serializable
    @SerialName("EXTERNAL_LINK")
    data class ExternalLinkDTO(
        val eventType: WebMessageType?,
        val flowName: String,
        val logMessage: String,
        val data: ExternalLinkDataDTO
    ) : WebMessageDTO()

    /**
     * Without a SerialName, its discriminator value is the class's fully qualified name; it has no
     * payload.
     */
    @Serializable
    data class MessageDTO(
        val eventType: WebMessageType? = WebMessageType.UNKNOWN_EVENT_TYPE,
        val flowName: String,
        val logMessage: String
    ) : WebMessageDTO()
}
