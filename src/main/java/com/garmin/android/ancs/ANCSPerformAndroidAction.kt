/*
 * Parses an Android-action command. The constructor checks that byte 0 is 0x80, then reads the
 * notification ID, a signed action byte at index 5 and optional text from index 6. Any failure
 * after the command check becomes ANCSInvalidFormatException.
 */
package com.garmin.android.ancs

import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.util.GNCSCoreUtil
import java.nio.charset.Charset

open class ANCSPerformAndroidAction(data: ByteArray) :
    ANCSCommandMessage(ANCSMessageBase.CommandID.PERFORM_ANDROID_ACTION) {

    @JvmField
    val notificationId: Long

    @JvmField
    val actionId: Int

    @JvmField
    val text: String?

    init {
        if (data[0] != (-128).toByte()) {
            throw ANCSInvalidCommandException(data[0])
        }

        try {
            notificationId = ANCSMessageBase.readInt32LE(data).toLong()
            actionId = data[5].toInt()
            // With six bytes or fewer, text stays null, while a zero at index 6 gives an empty
            // string instead. For example, bytes 'o', 'k', 0 from index 6 give "ok", and any bytes
            // after the zero are ignored.
            if (data.size > 6) {
                // the text runs from index 6 up to the first null byte or the end of the data
                val textStartIndex = 6
                var textEndIndex = textStartIndex
                while (textEndIndex < data.size && data[textEndIndex] != 0.toByte()) {
                    textEndIndex++
                }
                text = String(data, textStartIndex, textEndIndex - textStartIndex, Charset.defaultCharset())
            } else {
                text = null
            }
        } catch (e: Exception) {
            throw ANCSInvalidFormatException("Failed to perform Android action", e)
        }
    }

    fun logDetails() {
        GNCSCoreUtil.logDebug(
            """ANCSPerformAndroidAction
    NotificationId: $notificationId
    ActionId: $actionId
    Text: ${SmartNotificationsUtil.loggableText(text)}"""
        )
    }
}
