package com.garmin.device.filetransfer.core.util

import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.gc.DeviceMessageDto
import com.garmin.sync.omt.FirmwareUpdate
import org.slf4j.Logger

/**
 * This class provides a log utility for device agents.
 */
object AgentLogUtil {
    /**
     * Print a device message list, one message per line after a header.
     * When more than five messages are software updates, those are left out
     * and only their count is printed.
     * @param logger used for logging details
     * @param list the device message list
     * @param aTitle the string describes the data
     * @param device device information
     */
    fun printDeviceMessageList(
        logger: Logger,
        list: List<DeviceMessageDto>?,
        aTitle: String,
        device: DeviceInfo
    ) {
        var truncated = false
        var filteredList: List<DeviceMessageDto>? = list
        var sum = 0
        if (list != null) {
            for (dto in list) {
                if (dto.messageType?.name == "SOFTWARE_UPDATE") {
                    sum++
                }
            }
        }
        // Software updates are listed one by one only up to five; from six on they are replaced by
        // a single count line. For example, 10 messages with 6 updates log 4 lines plus
        // "SOFTWARE_UPDATE 6 files".
        if (sum > 5) {
            truncated = true
            // Messages with a null commandMsgType are kept, because only a type named
            // SOFTWARE_UPDATE is removed.
            filteredList = list?.filter { dto -> dto.messageType.let { t -> t?.name != "SOFTWARE_UPDATE" } }
        }
        val sb = buildHeader(device, aTitle)
        // A null list, an empty list, or a list holding only dropped updates logs " No items". The
        // count line may still follow it.
        if (!filteredList.isNullOrEmpty()) {
            for (item in filteredList) appendDeviceMessage(item, sb)
        } else {
            sb.append(" No items")
        }
        if (truncated) {
            sb.append("\n  ***********").append(" SOFTWARE_UPDATE").append(" ").append(sum).append(" files")
        }
        logger.info(sb.toString())
    }

    private fun appendDeviceMessage(
        message: DeviceMessageDto,
        sb: StringBuilder
    ) {
        sb.append("\n  ")
        sb.append(message.label())
        // The endpoint is shown in place of the command type whenever it is set.
        if (message.messageUrl != null) {
            sb.append(" ").append(message.messageUrl)
        } else {
            sb.append(" ").append(message.messageType)
        }
        if (!message.resolution()
                .isNullOrEmpty()
        ) { // append the resolution only when it is set
            sb.append(" ").append(message.resolution())
        }
        if (message.hasExtraInfo()) {
            sb.append(" ").append(message.extraInfo())
        }
        val detail = message.metaData
        // fileSize() is called only when metaData and its fileSize are both non-null.
        if (detail != null && detail.fileSize != null) {
            sb.append(" (").append(message.fileSize).append(" bytes)")
        }
        if (message.errorMessage != null) { // append the error message
            sb.append(" [").append(message.errorMessage).append("]")
        }
    }

    /**
     * Appends the data type, part number, device path and file size of a firmware update.
     */
    private fun appendFirmwareUpdate(message: FirmwareUpdate, sb: StringBuilder) {
        sb.append("\n ").append(message.dataType).append(" ").append(message.partNumber)
            .append(" ").append(message.getDevicePath()).append(" (").append(message.fileSize)
            .append(" bytes)")
    }

    @JvmStatic
    fun buildHeader(device: DeviceInfo, aTitle: String): StringBuilder {
        // The header has the form "title: deviceName-connectionId: ".
        return StringBuilder(aTitle)
            .append(": ").append(device.deviceName)
            .append("-").append(device.connectionId)
            .append(": ")
    }
}
