package com.garmin.device.multilink

import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Collects info pages into info. Each parsed page replaces info with an updated copy rather than
 * mutating it.
 */
internal abstract class MultiLinkInfoQuery(connectionId: String, pagesToRead: ArrayList<MultiLinkInfoPage>) {
    @JvmField val logger: Logger = LoggerFactory.getLogger(MultiLinkConstants.buildLogTag("MultiLinkInfo", null, connectionId))
    @JvmField val pendingPages: LinkedHashSet<MultiLinkInfoPage> = LinkedHashSet(pagesToRead)
    @JvmField val running = AtomicBoolean(false)
    @JvmField val retryCount = AtomicInteger(0)
    @JvmField var info = MultiLinkInfo(connectionId, null, null, null, null, null, null)


    abstract fun queryInfo(): ListenableFuture<MultiLinkInfo>

    /**
     * Returns null for data under two bytes, an unknown page number, or a product page under three
     * bytes. Returns Unsupported when the first byte is 0xFF.
     */
    fun parseInfoPage(data: ByteArray): ParseInfoPageResult? {
        // The first byte is the page number, or 0xFF if the page is not supported.
        if (data.size < 2) {
            logger.warn("Info page data too short ${data.size}")
            return null
        }
        if (data[0] == (-1).toByte()) {
            // The page was not supported, return the page number.
            return ParseInfoPageResult.Unsupported(data[1])
        }

        // The page byte is signed here, so values above 0x7F become negative and fall to the else
        // branch.
        val page = when (data[0].toInt()) {
            0 -> MultiLinkInfoPage.SupportedProtocols
            1 -> MultiLinkInfoPage.AdvertisingData
            2 -> MultiLinkInfoPage.MultiLinkVersion
            3 -> MultiLinkInfoPage.ProductNumber
            4 -> MultiLinkInfoPage.IdentityAddress
            5 -> {
                // The service revision page needs a two-byte service ID.
                if (data.size >= 3) {
                    val serviceId = readUInt16(1, data)
                    MultiLinkInfoPage.ServiceRevision(serviceId)
                } else {
                    null
                }
            }
            else -> null
        }

        if (page == null) {
            logger.warn("Invalid multi-link info page: $data")
            return null
        }

        // Parse the payload of the info page.
        when (page) {
            MultiLinkInfoPage.SupportedProtocols -> {
                // The supported protocols info page is a bitmap of supported service IDs.
                val serviceIds = mutableListOf<Int>()
                // Payload byte i, bit b (least significant first) marks service ID i*8+b. Payload
                // bytes 0x05, 0x01 give IDs 0, 2 and 8.
                data.copyOfRange(1, data.size).forEachIndexed { bitmapIndex, byte ->
                    val baseId = bitmapIndex * Byte.SIZE_BITS
                    for (bitIndex in 0 until Byte.SIZE_BITS) {
                        if (byte.toInt() and (1 shl bitIndex) == (1 shl bitIndex)) {
                            // Bit mask is set for this service ID.
                            val serviceId = baseId + bitIndex
                            serviceIds += serviceId
                        }
                    }
                }
                // Replaces any earlier list rather than merging into it.
                info = info.copy(supportedServiceIds = serviceIds)
            }

            MultiLinkInfoPage.AdvertisingData -> {
                // The advertising data info page is just the raw byte stream.
                info = info.copy(advertisingServiceData = data.copyOfRange(1, data.size))
            }

            MultiLinkInfoPage.MultiLinkVersion -> {
                // The multi-link version info page is a set of maximum 4 bytes.
                val micro = readUInt8(1, data)
                // Bytes come as micro, minor, major, so payload 3, 2, 1 gives version 1.2.3. A
                // page under four bytes keeps only micro.
                val version = if (data.size < 4) {
                    // Not enough data to contain a full version string, so use what we have.
                    MultiLinkVersion(0, 0, micro)
                } else {
                    val minor = readUInt8(2, data)
                    val major = readUInt8(3, data)
                    MultiLinkVersion(major, minor, micro)
                }
                info = info.copy(multiLinkVersion = version)
            }

            MultiLinkInfoPage.ProductNumber -> {
                // The product number info page is at least 3 bytes.
                val productInfo = if (data.size < 3) {
                    null
                } else {
                    val productNumber = readUInt16(1, data)

                    // Firmware version and unit ID need bytes 3 to 8. Shorter pages keep only the
                    // product number.
                    if (data.size >= 9) {
                        val firmwareVersion = readUInt16(3, data)
                        val unitId = readUInt32(5, data)
                        ProductInfo(productNumber, firmwareVersion, unitId)
                    } else {
                        ProductInfo(productNumber, null, null)
                    }
                }

                if (productInfo != null) {
                    info = info.copy(productInfo = productInfo)
                } else {
                    // Leaves info untouched and returns null, unlike the other pages.
                    return null
                }
            }

            MultiLinkInfoPage.IdentityAddress -> {
                // The identity address info page is the raw byte array after the page number.
                info = info.copy(identityAddress = data.copyOfRange(1, data.size))
            }

            is MultiLinkInfoPage.ServiceRevision -> {
                // The service revision info page contains the service ID, a status value,
                // and the service revision.
                var serviceRevisionInt: Int? = -1

                if (data.size < 4) {
                    // Missing status byte.
                    logger.error("Service revision missing status byte")
                    serviceRevisionInt = null
                } else {
                    // Same bytes as page.serviceId, read again only for the log message.
                    val serviceId = readUInt16(1, data)
                    val status = readUInt8(3, data)
                    when (status) {
                        0 -> {
                            // The service revision exists, so extract it below.
                            if (data.size < 5) {
                                // Missing revision byte.
                                logger.error("Service revision missing revision byte")
                                serviceRevisionInt = null
                            } else {
                                serviceRevisionInt = readUInt8(4, data)
                            }
                        }

                        1 -> {
                            // This service is not supported.
                            logger.error("Parsing service revision: Service ID ($serviceId) not supported")
                            serviceRevisionInt = null
                        }

                        else -> {
                            logger.error("Parsing service revision unknown status: $status")
                            serviceRevisionInt = null
                        }
                    }
                }

                // A null revision still returns Success below, so the page counts as read with no
                // revision stored.
                serviceRevisionInt?.let {
                    // We received a valid revision for the given service ID, so update the revisions map.
                    val currRevisions =
                        info.serviceRevisions?.toMutableMap()
                            ?: mutableMapOf<Int, Int>()
                    currRevisions[page.serviceId] = it

                    info = info.copy(serviceRevisions = currRevisions)
                }
            }
        }

        return ParseInfoPageResult.Success(page)
    }
}
