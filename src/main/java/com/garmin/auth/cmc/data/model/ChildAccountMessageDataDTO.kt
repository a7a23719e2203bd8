/*
 * Holds the child customer GUID read from the JSON key childCustomerGUID; with no default,
 * decoding fails when that key is absent.
 */
package com.garmin.auth.cmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChildAccountMessageDataDTO(
    @SerialName("childCustomerGUID")
    val childCustomerGuid: String,
)
