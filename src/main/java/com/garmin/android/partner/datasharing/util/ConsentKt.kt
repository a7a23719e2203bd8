/*
 * Maps a consent body block's style to a bold or regular typeface, and puts an app name in place
 * of the [APP] placeholder.
 */
package com.garmin.android.partner.datasharing.util

import android.graphics.Typeface
import com.garmin.android.consent.data.api.model.ConsentBodyBlock

fun ConsentBodyBlock.toTypeface(): Typeface = if (style == "emphasis") {
    Typeface.DEFAULT_BOLD
} else {
    Typeface.DEFAULT
}

fun String.replaceAppName(appName: String): String = replace("[APP]", appName)
