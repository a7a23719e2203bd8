/*
 * Models each kind of message the server can send as one subtype of a sealed class, so code
 * handling a ServerMessage can branch over every case with an exhaustive when. Most subtypes wrap
 * a single DTO payload. Handshake carries version strings and a challenge string. Ping, Arm and
 * Disarm carry nothing and are singleton objects. The description property gives each subtype a
 * short name string.
 */
package com.garmin.android.apps.golf.e6connect.dto

import com.garmin.android.apps.golf.e6connect.enums.AuthorizationResult

sealed class ServerMessage {
    class Acknowledge(val acknowledgmentDTO: AcknowledgmentDTO) : ServerMessage()
    class ClubList(val clubListDTO: ClubListDTO) : ServerMessage()
    class EnvironmentDataModified(val environmentDataModified: EnvironmentDataDTO) : ServerMessage()
    class Error(val errorMessageDTO: ErrorMessageDTO) : ServerMessage()
    class Warning(val warningMessageDTO: WarningMessageDTO) : ServerMessage()
    class PlayerDataModified(val playerDataDTO: PlayerDataDTO) : ServerMessage()
    class ShotComplete(val shotResultDTO: ShotResultDTO) : ServerMessage()
    /**
     * Carries raw strings only; nothing here compares protocolVersion with
     * requiredProtocolVersion.
     */
    class Handshake(
        val e6Version: String,
        val protocolVersion: String,
        val requiredProtocolVersion: String,
        val challenge: String,
    ) : ServerMessage()

    /**
     * Payload-free messages are single shared instances, matched with is or by identity.
     */
    object Ping : ServerMessage()
    object Arm : ServerMessage()
    object Disarm : ServerMessage()
    class Authorization(val authorizationResult: AuthorizationResult) : ServerMessage()

    /**
     * The when needs no else branch because the class is sealed, so adding a subtype stops it
     * compiling until a case is added; Acknowledge and ClubList share the name "acknowledge".
     */
    val description: String
        get() = when (this) {
            is Acknowledge, is ClubList -> "acknowledge"
            is Arm -> "arm"
            is Authorization -> "authorization"
            is Disarm -> "disarm"
            is EnvironmentDataModified -> "environmentDataModified"
            is Error -> "error"
            is Handshake -> "handshake"
            is Ping -> "ping"
            is PlayerDataModified -> "playerDataModified"
            is ShotComplete -> "shotComplete"
            is Warning -> "warning"
        }
}
