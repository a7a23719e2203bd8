package com.garmin.subscriptions.repository

import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO
import kotlinx.serialization.Serializable

/**
 * This class represents the JSON object structure for a given customer's cached subscription info
 */
@Serializable
data class CustomerSubscriptionCacheEntry(
    val activeSubscriptions: List<CustomerSubscriptionDTO>?,
    val purchasableSubscriptions: PurchasableSubscriptionsDTO?
)
