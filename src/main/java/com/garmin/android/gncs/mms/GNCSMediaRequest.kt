/*
 * Immutable description of one media item: which notification and index, size limits, output
 * format and quality.
 */
package com.garmin.android.gncs.mms

import android.graphics.Bitmap

data class GNCSMediaRequest(
    val notificationId: Int,
    val index: Int,
    val height: Int,
    val width: Int,
    val maxSize: Int,
    val mediaType: GNCSMediaRequest.MediaType,
    val quality: Int)
{
    /**
     * Each format carries its matching Bitmap.CompressFormat.
     */
    enum class MediaType(val format: Bitmap.CompressFormat) {
        PNG(Bitmap.CompressFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG)
    }
}
