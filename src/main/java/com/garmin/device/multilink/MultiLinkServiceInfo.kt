package com.garmin.device.multilink

/**
 * A descriptor for a multi-link service supported by the remote device.
 */
class MultiLinkServiceInfo(
    /** Service ID of the service. */
    @JvmField val serviceId: Int,
    /** Whether the remote device supports the service */
    @JvmField val enabled: Boolean,
    /** Service revision of the given service */
    val revision: Int,
)
