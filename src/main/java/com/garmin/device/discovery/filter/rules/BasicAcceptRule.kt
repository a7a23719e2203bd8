/*
 * Turns a device predicate into a filter rule that answers ACCEPT when the predicate holds and
 * NOT_MATCH otherwise, with zero minimum elapsed seconds. The companion supplies two ready-made
 * rules.
 */
package com.garmin.device.discovery.filter.rules

import com.garmin.device.discovery.IDiscoveredDevice

class BasicAcceptRule(
    val ruleIdentifier: String? = null,
    private val shouldAccept: (IDiscoveredDevice) -> Boolean,
) : FilterRule {
    override val minSecondsElapsed: Long
        get() = 0L

    private val isMatch: (IDiscoveredDevice) -> FilterMatch = {
        if (shouldAccept(it)) {
            FilterMatch.ACCEPT
        } else {
            FilterMatch.NOT_MATCH
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicAcceptRule) return false
        // Separately written lambdas are distinct objects, so two rules are equal only when they
        // share the same predicate instance and the same identifier.
        return shouldAccept == other.shouldAccept && ruleIdentifier == other.ruleIdentifier
    }

    override fun hashCode(): Int {
        var result = shouldAccept.hashCode()
        result = result * 31 + minSecondsElapsed.hashCode()
        return result * 31 + (ruleIdentifier?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "BasicAcceptRule(shouldAccept=$shouldAccept, minSecondsElapsed=$minSecondsElapsed, ruleIdentifier=$ruleIdentifier)"

    companion object {
        fun alwaysMatchRule() = BasicAcceptRule { true }

        /**
         * Accepts only devices whose product number is neither null nor an empty string.
         */
        fun hasProductNumberRule() =
            BasicAcceptRule("HasAnyProductNumber") { device ->
                !device.productNumber.isNullOrEmpty()
            }
    }
}
