package com.garmin.sync.gc

/**
 * One device message queued on the server, as read by [DeviceServiceResponseDto.fromJson]. The
 * file fields are read from its [metaData].
 */
class DeviceMessageDto : Comparable<DeviceMessageDto> {
    var messageId: Long = 0
    var messageType: MessageType? = null
    /** The messageType as the server sent it, also for types [MessageType] does not name. */
    var rawMessageType: String? = null
    var messageStatus: MessageStatus? = null
    var deviceId: Long = 0
    var firmwareVersion: String? = null
    var deviceXmlDataType: String? = null
    var metaData: MetaDataDto? = null
    var errorMessage: String? = null

    /** 0 when the size is not known. */
    val fileSize: Long get() = metaData?.fileSize ?: 0L
    val serverPath: String? get() = metaData?.serverPath
    val serverFileName: String? get() = metaData?.fileName
    val messageUrl: String? get() = metaData?.messageUrl
    val messageName: String? get() = metaData?.messageName

    fun label(): String = "$messageId ${messageName ?: deviceXmlDataType ?: messageType}"

    fun resolution(): String? = messageStatus?.name

    fun hasExtraInfo(): Boolean = metaData?.version != null

    fun extraInfo(): String = "v${metaData?.version}"

    /** By the server's metaData priority, lowest first; messages without one come last. */
    override fun compareTo(other: DeviceMessageDto): Int =
        (metaData?.priority ?: Int.MAX_VALUE).compareTo(other.metaData?.priority ?: Int.MAX_VALUE)

    enum class MessageStatus {
        NEW,
        UNKNOWN_STATUS;

        companion object {
            @JvmField
            val valueMap: Map<String, MessageStatus> = entries.associateBy { it.name }
        }
    }
}
