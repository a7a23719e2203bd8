/*
 * Holds the values read from a Multi-Link device's info pages. Product number, firmware version
 * and unit ID are copied out of productInfo at construction and are null when productInfo is null.
 */
package com.garmin.device.multilink

import java.util.Arrays

data class MultiLinkInfo(
    val connectionId: String,
    /* nullable */ val supportedServiceIds: List<Int>?,
    /* nullable */ val advertisingServiceData: ByteArray?,
    /* nullable */ val multiLinkVersion: MultiLinkVersion?,
    /* nullable */ val productInfo: ProductInfo?,
    /* nullable */ val identityAddress: ByteArray?,
    /* nullable */ val serviceRevisions: Map<Int, Int>?,
) {
    val productNumber: Int? = productInfo?.productNumber
    val productVersion: Int? = productInfo?.firmwareVersion
    val productSerial: Long? = productInfo?.unitId

    /**
     * Computed once on first access. It keeps the MultiLinkService constants whose code appears in
     * supportedServiceIds, in enum declaration order, so unmatched IDs are ignored. It is empty
     * when the IDs are null.
     */
    val _supportedServices: List<MultiLinkService> by lazy {
        supportedServiceIds?.run {
            MultiLinkService.values()
                .filter { supportedServiceIds.contains(it.code) }
        } ?: emptyList()
    }

    /**
     * Replaces data-class equality so that both byte arrays compare by content, with null equal
     * only to null; productInfo is compared only through its three derived fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiLinkInfo

        if (connectionId != other.connectionId) return false
        if (supportedServiceIds != other.supportedServiceIds) return false
        if (advertisingServiceData != null) {
            if (other.advertisingServiceData == null) return false
            if (!Arrays.equals(advertisingServiceData, other.advertisingServiceData)) return false
        } else if (other.advertisingServiceData != null) return false
        if (multiLinkVersion != other.multiLinkVersion) return false
        if (productNumber != other.productNumber) return false
        if (productVersion != other.productVersion) return false
        if (productSerial != other.productSerial) return false
        if (identityAddress != null) {
            if (other.identityAddress == null) return false
            if (!Arrays.equals(identityAddress, other.identityAddress)) return false
        } else if (other.identityAddress != null) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, using content hashes for the arrays and 0 for
     * nulls, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + (supportedServiceIds?.hashCode() ?: 0)
        result = 31 * result + (advertisingServiceData?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (multiLinkVersion?.hashCode() ?: 0)
        result = 31 * result + (productNumber ?: 0)
        result = 31 * result + (productVersion ?: 0)
        result = 31 * result + (productSerial?.hashCode() ?: 0)
        result = 31 * result + (identityAddress?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
