package com.garmin.android.framework.util

import android.content.Context

/**
 * Conversions between density-independent pixels and the screen pixels of a context's display.
 */
object DisplayMetricsUtil {
    /** [dp] in pixels for the display of [context], rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPixels(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
