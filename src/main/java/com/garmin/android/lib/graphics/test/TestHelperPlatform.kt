/*
 * Android side of the test helper hooks: builds solid-colour ARGB_8888 bitmaps, checks a fixed 2×2
 * corner colour pattern and hands bitmaps back unchanged.
 */
package com.garmin.android.lib.graphics.test

import android.graphics.Bitmap
import android.graphics.Color

import androidx.annotation.Keep

@Keep
object TestHelperPlatform: TestHelperPlatformIntf() {
    /**
     * Reads only the top-left 2×2 pixels, and all four must match exactly, alpha included.
     */
    override fun checkCorners(bitmap: Bitmap) =
        arrayOf(
            bitmap.getPixel(0, 0) == Color.RED,
            bitmap.getPixel(1, 0) == Color.GREEN,
            bitmap.getPixel(0, 1) == Color.BLUE,
            bitmap.getPixel(1, 1) == Color.WHITE
        ).all { it }

    override fun createBitmap(width: Int, height: Int, color: Int, isPremultiplied: Boolean) = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    ).apply {
        this.isPremultiplied = isPremultiplied
        eraseColor(color)
    }

    override fun echoBitmap(bitmap: Bitmap) = bitmap
}
