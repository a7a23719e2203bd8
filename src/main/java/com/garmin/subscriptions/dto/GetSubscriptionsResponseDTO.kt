/*
 * Serializable wrapper that carries a list of customer subscription DTOs as one payload.
 */
package com.garmin.subscriptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetSubscriptionsResponseDTO(
    val customerSubscriptions: List<CustomerSubscriptionDTO>
)
