/*
 * Turns a device predicate into a filter rule that answers REJECT when the predicate holds and
 * NOT_MATCH otherwise, with zero minimum elapsed seconds. A factory builds a rule that rejects
 * products outside a supported list.
 */
package com.garmin.device.discovery.filter.rules

import com.garmin.device.discovery.IDiscoveredDevice

class BasicRejectRule(
    private val shouldReject: (IDiscoveredDevice) -> Boolean,
) : FilterRule {
    /**
     * This value is the same for every instance, so equality between these rules rests on the
     * predicate instance alone.
     */
    val ruleIdentifier: String? = "UnsupportedProductNumber"

    override val minSecondsElapsed: Long
        get() = 0L

    private val isMatch: (IDiscoveredDevice) -> FilterMatch = {
        if (shouldReject(it)) {
            FilterMatch.REJECT
        } else {
            FilterMatch.NOT_MATCH
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicRejectRule) return false
        return shouldReject == other.shouldReject && ruleIdentifier == other.ruleIdentifier
    }

    override fun hashCode(): Int {
        var result = shouldReject.hashCode()
        result = result * 31 + minSecondsElapsed.hashCode()
        return result * 31 + (ruleIdentifier?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "BasicRejectRule(shouldReject=$shouldReject, minSecondsElapsed=$minSecondsElapsed, ruleIdentifier=$ruleIdentifier)"

    companion object {
        fun excludedProductsRule(supportedProductNumbers: Collection<String>) =
            BasicRejectRule { device ->
                supportedProductNumbers.isNotEmpty() &&
                    !supportedProductNumbers.contains(device.productNumber)
            }
    }
}
