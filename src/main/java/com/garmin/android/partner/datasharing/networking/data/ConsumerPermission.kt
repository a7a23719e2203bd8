/*
 * Serializable record pairing a consumer key with its permission names, which may be null.
 */
package com.garmin.android.partner.datasharing.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerPermission(
    val consumerKey: String,
    val permissions: List<String>?
)
