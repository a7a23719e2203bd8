package com.garmin.android.apps.golf.v3.profile

import android.graphics.ImageDecoder

/**
 * Decodes images at full size into a mutable bitmap.
 */
class ProfileImageHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // A sample size of 1 keeps full resolution. Requiring a mutable bitmap rules out hardware
        // bitmaps.
        decoder.setTargetSampleSize(1)
        decoder.setMutableRequired(true)
    }
}
