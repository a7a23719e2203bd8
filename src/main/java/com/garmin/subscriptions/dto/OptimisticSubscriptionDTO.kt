package com.garmin.subscriptions.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class OptimisticSubscriptionDTO(
    @Required val customerSubscription: CustomerSubscriptionDTO? = null
)
