package com.garmin.android.lib.networking.okhttp.dns

import java.net.InetAddress

/**
 * Picks which of the addresses that the system resolved a host to are used.
 */
internal fun interface FilterDnsResolveList {
    operator fun invoke(addresses: List<InetAddress>): List<InetAddress>
}

/**
 * Keeps only the first address resolved (none if none was).
 */
internal object UseFirst : FilterDnsResolveList {
    override fun invoke(addresses: List<InetAddress>): List<InetAddress> = addresses.take(1)
}
