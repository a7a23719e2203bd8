/*
 * Wraps a nullable subscription; @Required makes decoding reject input lacking the field, despite
 * the null default.
 */
package com.garmin.subscriptions.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class OptimisticSubscriptionDTO(
    @Required val customerSubscription: CustomerSubscriptionDTO? = null
)
