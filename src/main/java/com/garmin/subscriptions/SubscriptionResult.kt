/*
 * Carries a call's value together with any exception it produced.
 */
package com.garmin.subscriptions

/**
 * Helper calls use a nullable T, so a result can be null.
 */
data class SubscriptionResult<T>(
    val result: T,
    val error: Exception?,
)
