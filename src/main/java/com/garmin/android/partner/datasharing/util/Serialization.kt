/*
 * Holds two separate lazily created CodableJson instances, each built on first access.
 */
package com.garmin.android.partner.datasharing.util

object Serialization {

    val primaryLazy = lazy { CodableJson() }
    val secondaryLazy = lazy { CodableJson() }
}
