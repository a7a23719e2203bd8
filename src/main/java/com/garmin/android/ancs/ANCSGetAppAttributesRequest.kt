package com.garmin.android.ancs

import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil
import java.util.Collections

/**
 * The device's Get App Attributes command (ANCS layout): command byte 1, the app identifier as
 * UTF-8 ending in 0x00, then one byte per requested attribute id.
 */
open class ANCSGetAppAttributesRequest(data: ByteArray) :
    ANCSCommandMessage(ANCSMessageBase.CommandID.GET_APP_ATTRIBUTES) {
    @JvmField
    val appIdentifier: String

    @JvmField
    val attributes: List<ANCSAppAttribute>

    init {
        if (data.isEmpty() || data[0] != ANCSMessageBase.CommandID.GET_APP_ATTRIBUTES.value) {
            throw ANCSInvalidCommandException(if (data.isEmpty()) 0 else data[0])
        }
        val end = (1 until data.size).firstOrNull { data[it] == 0.toByte() }
            ?: throw ANCSInvalidFormatException("App identifier is not terminated", null)
        appIdentifier = String(data, 1, end - 1, Charsets.UTF_8)

        // AppAttributeID carries no byte value; an attribute id byte is its position in the enum.
        attributes = try {
            Collections.unmodifiableList(
                (end + 1 until data.size).map { ANCSAppAttribute(ANCSMessageBase.AppAttributeID.values()[data[it].toInt() and 0xFF]) }
            )
        } catch (e: Exception) {
            throw ANCSInvalidFormatException("Failed to parse attributes", e)
        }
        if (attributes.isEmpty()) {
            throw ANCSInvalidParameterException("No attributes specified")
        }
    }

    fun logDetails() {
        SmartNotificationsConfig.getInstance()
        GNCSCoreUtil.logDebug(
            """ANCSGetAppAttributesRequest
    AppIdentifier: $appIdentifier${"\n"}"""
        )
    }
}
