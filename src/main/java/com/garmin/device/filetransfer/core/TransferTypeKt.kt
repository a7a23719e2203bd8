package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.adhoc.AdHocLatency

/**
 * A smaller ordinal means higher priority, hence the negated comparisons. A null type, or one
 * ranking below expectedType, yields expectedType.
 */
fun AdHocLatency.adHocTransferType(type: TransferType?): TransferType {
    // Main expected type for this latency
    val expectedType = when(this) {
        AdHocLatency.IMMEDIATE -> TransferType.IMMEDIATE_MESSAGE
        AdHocLatency.WHEN_ALL_DATA_COLLECTED -> TransferType.USER_INITIATED_GENERAL
        AdHocLatency.SOON_AS_POSSIBLE -> TransferType.AUTOMATIC_PREFERRED
        AdHocLatency.OPPORTUNISTICALLY -> TransferType.AUTOMATIC_ALLOWED
    }

    // If there is a type with higher priority use it
    if (type != null && -type.ordinal >= -expectedType.ordinal) {
        // Ad-hoc may downgrade priority, but not upgrade it!
        val adHocType = when(this) {
            AdHocLatency.IMMEDIATE -> TransferType.IMMEDIATE_MESSAGE
            AdHocLatency.WHEN_ALL_DATA_COLLECTED -> TransferType.USER_INITIATED_HIGHEST
            AdHocLatency.SOON_AS_POSSIBLE -> TransferType.USER_INITIATED_HIGHEST
            AdHocLatency.OPPORTUNISTICALLY -> TransferType.USER_INITIATED_GENERAL
        }

        // Caps the result at adHocType. With hypothetical ordinals expected 5, cap 2: type 1
        // returns the cap, type 3 returns 3, type 7 returns 5. Equal to the cap returns type.
        return if (-type.ordinal > -adHocType.ordinal) {
            adHocType
        } else {
            type
        }
    }

    return expectedType
}
