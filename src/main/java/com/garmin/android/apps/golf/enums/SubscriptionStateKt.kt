@file:JvmName("SubscriptionStateKt")

package com.garmin.android.apps.golf.enums

import com.android.billingclient.api.Purchase

private val productIdToState = mapOf(
    "010-13321-SU" to LegacySubscriptionState.MONTHLY,
    "010-13322-SU" to LegacySubscriptionState.ANNUAL,
)

/**
 * A type absent from this map gives null from the lookup, which also becomes UNKNOWN.
 */
private val typeToState = mapOf(
    LegacySubscriptionType.GOLF_MEMBERSHIP_MONTHLY to LegacySubscriptionState.MONTHLY,
    LegacySubscriptionType.GOLF_MEMBERSHIP_YEARLY to LegacySubscriptionState.ANNUAL
)

/**
 * Get the [LegacySubscriptionState] for [LegacySubscriptionType].
 *
 * @param purchase [Purchase] for which to find the state
 *
 * @return state of the purchase
 */
fun getSubscriptionState(purchase: Purchase): LegacySubscriptionState {
    // a valid purchase contains a valid product id
    val productId = purchase.products.firstOrNull()

    // Only the purchase's first product is considered. No products, an unknown product id or an
    // unmapped type all give UNKNOWN.
    return productId?.let {
        // if we have a valid product id then there should be
        // a matching type
        val type = fromProductId(it)

        type?.let { subscriptionType ->
            // if we have a matching type then there should be
            // a valid state
            typeToState[subscriptionType]
        } ?: LegacySubscriptionState.UNKNOWN // 'else' branch for getting the state from a type
    } ?: LegacySubscriptionState.UNKNOWN // 'else' branch for getting the type from a product id
}
