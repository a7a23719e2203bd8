/*
 * Serializable request body that carries the permission names as a string list.
 */
package com.garmin.android.partner.datasharing.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class SetPermissionsRequest(val permissions: List<String>)
