package com.garmin.subscriptions.error

/**
 * Kinds of failure of the purchase URL call, matched to the call's HTTP response code.
 * The codes are placeholders, not taken from any server; OTHER_ERROR matches no code.
 */
enum class PurchaseUrlApiErrorType(val code: Int?) {
    ALREADY_ACTIVE_SUBSCRIPTION(1),
    INTERNAL_ERROR(2),
    GRANTED_CONSENT_FAILED(3),
    OTHER_ERROR(null);

    companion object {
        fun getApiErrorTypes(): List<PurchaseUrlApiErrorType> = entries
    }
}
