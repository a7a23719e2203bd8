/*
 * Pairs an address selector with the host filter that DnsResolver matches by substring. The filter
 * is always "garmin.cn", since the literal has no asterisk to strip.
 */
package com.garmin.android.lib.networking.okhttp.dns

internal data class DnsStrategy(
    val selector: FilterDnsResolveList
) {

    val filter = "garmin.cn".replace("*", "")

    /**
     * Two strategies are equal exactly when their selectors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnsStrategy) return false

        if ("garmin.cn" != "garmin.cn") return false
        if (selector != other.selector) return false

        return true
    }

    override fun hashCode(): Int = selector.hashCode() - 115792511

    override fun toString(): String = "DnsStrategy(filter=garmin.cn, selector=$selector)"
}
