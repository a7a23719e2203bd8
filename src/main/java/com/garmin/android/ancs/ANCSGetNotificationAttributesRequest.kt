/*
 * Parses a get-notification-attributes command from raw bytes. The constructor checks the command
 * byte, reads the notification ID, then lets parseAttributes walk the attribute list from index 5.
 * Parse failures surface as ANCSInvalidFormatException with the cause attached, and a request
 * naming no attributes is refused. The resulting list cannot be modified.
 */
package com.garmin.android.ancs

import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil
import java.util.Collections

open class ANCSGetNotificationAttributesRequest(data: ByteArray) :
    ANCSCommandMessage(ANCSMessageBase.CommandID.GET_NOTIFICATION_ATTRIBUTES) {
    @JvmField
    val attributes: List<ANCSNotificationAttribute>

    @JvmField
    val notificationId: Long

    init {
        // This check sits outside the try blocks, so an empty array throws an index exception here
        // rather than an ANCS exception.
        if (data[0] != 0.toByte()) {
            throw ANCSInvalidCommandException(data[0])
        }

        notificationId = try {
            ANCSMessageBase.readInt32LE(data).toLong()
        } catch (e: Exception) {
            throw ANCSInvalidFormatException("Failed to parse notification ID", e)
        }

        attributes = try {
            Collections.unmodifiableList(parseAttributes(data))
        } catch (e: Exception) {
            throw ANCSInvalidFormatException("Failed to parse attributes", e)
        }
        // This is only reached when nothing follows index 4, since any byte there either becomes
        // an attribute or throws.
        if (attributes.isEmpty()) {
            throw ANCSInvalidParameterException("No attributes specified")
        }
    }

    fun logDetails() {
        SmartNotificationsConfig.getInstance()
        GNCSCoreUtil.logDebug(
            """ANCSGetNotificationAttributesRequest
    NotificationId: $notificationId${"\n"}"""
        )
    }

    companion object {
        @JvmStatic
        fun parseAttributes(notificationAttributesData: ByteArray): ArrayList<ANCSNotificationAttribute> {
            val dataSegmentLength = notificationAttributesData.size
            // Index 0 is the command byte and indexes 1 to 4 come before the attribute list, which
            // starts here.
            var currentIndex = 5
            val notificationAttributes = ArrayList<ANCSNotificationAttribute>()
            while (currentIndex < dataSegmentLength) {
                val nextByte = notificationAttributesData[currentIndex]
                var id: ANCSMessageBase.NotificationAttributeID? = null
                // The byte is matched against each ID's value; an unknown byte throws, and the
                // constructor wraps that in ANCSInvalidFormatException.
                for (maybeIdType in ANCSMessageBase.NotificationAttributeID.values()) {
                    if (maybeIdType.value == nextByte) {
                        id = maybeIdType
                        break
                    }
                }
                if (id != null) {
                    var length = 0.toShort()
                    var extraByte1 = 0.toByte()
                    var extraByte2 = 0.toByte()
                    // The layout is chosen by the ID's ordinal in the enum, not its byte value, so
                    // reordering NotificationAttributeID changes how the bytes are read.
                    when (id.ordinal) {
                        // little-endian 16-bit length follows the attribute ID
                        1, 2, 3, 8, 11 -> {
                            // The low byte comes first: bytes 0x20, 0x01 give 0x0120 = 288.
                            // Reading past the end of the array throws and aborts the whole parse.
                            length =
                                ((notificationAttributesData[currentIndex + 1].toInt() and 0x000000FF) or (notificationAttributesData[currentIndex + 2].toInt() and 0x000000FF shl 8)).toShort()
                            currentIndex += 3
                        }
                        // single length byte followed by two further bytes
                        9 -> {
                            length = notificationAttributesData[currentIndex + 1].toShort()
                            extraByte1 = notificationAttributesData[currentIndex + 2]
                            extraByte2 = notificationAttributesData[currentIndex + 3]
                            currentIndex += 4
                        }
                        else -> {
                            // Other IDs carry no length, so the attribute gets length 0 and both
                            // extra bytes 0.
                            currentIndex++
                        }
                    }
                    val attribute = ANCSNotificationAttribute(
                        id,
                        length.toInt(),
                        extraByte1.toInt(),
                        extraByte2.toInt()
                    )
                    notificationAttributes.add(attribute)
                } else {
                    throw IllegalArgumentException("unsupported NotificationAttributeID byte [$nextByte]")
                }
            }
            return notificationAttributes
        }
    }
}
