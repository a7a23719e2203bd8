package com.garmin.gfdi.messages

/**
 * The transaction id of a GFDI message (0..31), or null when the connection does not use transaction ids.
 */
data class TransactionId(val value: Int?)
