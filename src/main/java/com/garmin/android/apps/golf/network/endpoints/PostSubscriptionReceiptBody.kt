/*
 * Gson request body for posting a subscription receipt and signature; mobileApplication is Golf
 * unless the caller passes another value.
 */
package com.garmin.android.apps.golf.network.endpoints

import com.google.gson.annotations.SerializedName

data class PostSubscriptionReceiptBody(
    @SerializedName("receipt")
    val receipt: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("mobileApplication")
    val mobileApplication: String = "Golf",
)
