/*
 * Serializable request body that carries a single part number string.
 */
package com.garmin.subscriptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class OptimisticSubscriptionRequestDTO(
    val partNumber: String
)
