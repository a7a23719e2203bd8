package com.garmin.android.apps.golf.golfsimulator.extentions

import android.content.Context
import android.text.TextPaint
import android.util.TypedValue
import com.garmin.android.apps.golf.R

fun String.truncateToWidth(context: Context): String {
    // An empty receiver returns "" at once.
    if (this.isNotEmpty()) {
        // 230dp converted to pixels for this screen, e.g. 460px at a density of 2.0.
        val maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            230f,
            context.resources.displayMetrics
        )
        val paint = TextPaint()
        paint.textSize = context.resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat()
        // The whole string is measured, so breakText returns at most length and the end stays
        // within the string.
        return this.substring(0, paint.breakText(this, 0, this.length, true, maxWidth, null))
    }
    return ""
}
