package com.garmin.device.multilink

import com.garmin.util.io.DataSource

interface MultiLinkServiceAgent {
    val info: MultiLinkServiceInfo

    /**
     * The callback receives data tagged with this agent's info.serviceId.
     */
    fun setCallback(callback: MultiLinkServiceCallback)

    suspend fun sendMessage(data: ByteArray): ByteArray?

    suspend fun awaitResponse(): ByteArray?

    suspend fun streamData(source: DataSource, getCancel: suspend (Long) -> Boolean): StreamDataResult
}
