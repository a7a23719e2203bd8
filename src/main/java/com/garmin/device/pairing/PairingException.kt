package com.garmin.device.pairing

import com.garmin.device.pairing.operations.DeviceOperation

/**
 * A failed device setup step: the operation that failed (null outside an operation), why, and
 * an optional detail message and failure code.
 */
class PairingException @JvmOverloads constructor(
    val operation: DeviceOperation?,
    @JvmField val failureType: SetupFailureType,
    @JvmField val failureMessage: String?,
    val failureCode: Int? = null,
) : Exception("$failureType${if (failureMessage != null) ": $failureMessage" else ""}")
