/*
 * Holds optional images for a device SKU, each a WpcImageDTO that Gson fills from the JSON key in
 * its annotation; the tutorialImage property is read from the "cableImage" key, not from a key
 * matching its name.
 */
package com.garmin.android.apps.golf.dto.gc

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class DeviceSkuImagesDTO(
    @SerializedName("defaultWatchFaceImage")
    val defaultWatchFaceImage: WpcImageDTO?,
    @SerializedName("defaultWatchFaceBlankImage")
    val defaultWatchFaceBlankImage: WpcImageDTO?,
    @SerializedName("sideProfileImage")
    val sideProfileImage: WpcImageDTO?,
    @SerializedName("cableImage")
    val tutorialImage: WpcImageDTO?,
    @SerializedName("option1Image")
    val option1Image: WpcImageDTO?,
    @SerializedName("option2Image")
    val option2Image: WpcImageDTO?,
    @SerializedName("option3Image")
    val option3Image: WpcImageDTO?
)
