/*
 * Resolves a host name with the system resolver, then lets the first strategy whose filter occurs
 * in the host name choose among the system's addresses. Hosts that match no strategy get the
 * system list unchanged. strategies must be assigned before the first lookup.
 */
package com.garmin.android.lib.networking.okhttp.dns

import okhttp3.Dns
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.net.InetAddress

internal class DnsResolver : Dns {

    // Strategies applied to host names matching their filter
    lateinit var strategies: List<DnsStrategy>

    override fun lookup(hostname: String): List<InetAddress> {
        val systemResult = Dns.SYSTEM.lookup(hostname)
        // Only the first matching strategy applies.
        for (strategy in strategies) {
            if (hostname.contains(strategy.filter)) {
                val resultByStrategy = strategy.selector(systemResult)
                LOGGER.debug("DNS lookup with 'garmin.cn' strategy: $hostname -> ${systemResult.joinToString { it.hostAddress }}")
                return resultByStrategy
            }
        }
        return systemResult
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger("DnsResolver")
        val garminCnStrategy = DnsStrategy(UseFirst)
    }
}
