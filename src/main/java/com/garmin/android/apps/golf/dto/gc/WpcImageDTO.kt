/*
 * Holds four sizes of image URL parsed by Gson and picks the largest one present.
 */
package com.garmin.android.apps.golf.dto.gc

import com.google.gson.annotations.SerializedName

data class WpcImageDTO(
    @SerializedName("highResImage") val highResImage: String,
    @SerializedName("largeImage") val largeImage: String,
    @SerializedName("mediumImage") val mediumImage: String,
    @SerializedName("smallImage") val smallImage: String
) {
    /**
     * Checks sizes from high resolution down to small. For example, an empty highResImage with a
     * non-empty largeImage returns largeImage; the result is null only when all four are empty.
     */
    fun highestAvailable(): String? {
        if (highResImage.isNotEmpty()) return highResImage
        if (largeImage.isNotEmpty()) return largeImage
        if (mediumImage.isNotEmpty()) return mediumImage
        if (smallImage.isNotEmpty()) return smallImage
        return null
    }
}
