/*
 * Defines the info pages that can be requested and their request bytes: a page type byte, followed
 * for ServiceRevision by its service ID.
 */
package com.garmin.device.multilink

import com.garmin.util.io.writeUInt16
import java.io.ByteArrayOutputStream

public sealed class MultiLinkInfoPage constructor(@JvmField val type: Byte) {
    object SupportedProtocols : MultiLinkInfoPage(0)
    object AdvertisingData : MultiLinkInfoPage(1)
    object MultiLinkVersion : MultiLinkInfoPage(2)
    object ProductNumber : MultiLinkInfoPage(3)
    object IdentityAddress : MultiLinkInfoPage(4)
    data class ServiceRevision(val serviceId: Int) : MultiLinkInfoPage(5)

    /**
     * ServiceRevision(2) gives byte 5 followed by writeUInt16's encoding of 2; every other page is
     * a single byte.
     */
    fun toBytes() = ByteArrayOutputStream().run {
        write(type.toInt())
        when (this@MultiLinkInfoPage) {
            is ServiceRevision -> writeUInt16(serviceId)
            else -> {}
        }

        toByteArray()
    }
}
