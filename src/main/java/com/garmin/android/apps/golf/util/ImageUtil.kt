/*
 * Resizes a bitmap so it fits inside a maximum width and height while keeping its width-to-height
 * ratio.
 */
package com.garmin.android.apps.golf.util

import android.graphics.Bitmap

class ImageUtil {

    companion object {
        // scales the bitmap to fit the given width and height, keeping its aspect ratio
        fun scaleToFit(argImage: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            // A zero or negative limit skips scaling and returns the same bitmap object.
            if (maxHeight > 0 && maxWidth > 0) {
                val width = argImage.width
                val height = argImage.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

                var finalWidth = maxWidth
                var finalHeight = maxHeight
                // A box relatively wider than the image makes height the binding side: a 400x200
                // image (ratio 2.0) into 300x100 (ratio 3.0) gives width 100*2.0=200 and height
                // 100. Otherwise width binds: into 100x100 it gives height 100/2.0=50.
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                return Bitmap.createScaledBitmap(
                    argImage,
                    finalWidth,
                    finalHeight,
                    true
                )
            }
            return argImage
        }
    }
}
