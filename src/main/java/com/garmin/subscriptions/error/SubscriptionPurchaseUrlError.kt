package com.garmin.subscriptions.error

/**
 * Generic Purchase URL Error Exception Type
 *
 * @property apiErrorType Type of the purchase URL API error.
 *
 * @param message Optional custom message for debugging
 */
class SubscriptionPurchaseUrlError(
    val apiErrorType: PurchaseUrlApiErrorType,
    message: String?
) : Exception(message)
