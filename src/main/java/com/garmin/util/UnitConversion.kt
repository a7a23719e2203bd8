/*
 * Holds unit and formatting helpers as a singleton object. Its one callable conversion turns a
 * pixel size into density-independent pixels from the device display metrics. It uses the platform
 * API on Android 14 and newer and divides by screen density on older versions.
 */
package com.garmin.util

import android.content.Context
import android.os.Build
import android.util.TypedValue
import java.text.DecimalFormat
import org.joda.time.format.DateTimeFormat

object UnitConversion {

    const val UNSET = 0

    /**
     * Runs once, on first access to the object, such as the first pixelsToDp call. Reading UNSET
     * from Kotlin does not trigger it, because a const val is inlined at the call site.
     */
    init {
        /**
         * Format Generation:
         *   DateTimeFormat.forPattern({desired_pattern}).print({expected_date_time})
         */

        /** "Apr 26, 2023" */
        val ABBREVIATED_MONTH_ABBREVIATED_DAY_YEAR_FORMAT = DateTimeFormat.forPattern("MMM dd, yyyy")

        /** "April 26, 2023" */
        val FULL_MONTH_FULL_DAY_YEAR_FORMAT = DateTimeFormat.forPattern("MMMM dd, yyyy")

        /** "Apr 26, 2023 @ 06:44 PM" */
        val ABBREVIATED_MONTH_ABBREVIATED_DAY_YEAR_TIME_FORMAT = DateTimeFormat.forPattern("MMM dd, yyyy @ hh:mm a")

        /** "April 26, 2023 @ 06:44 PM" */
        val FULL_MONTH_FULL_DAY_YEAR_TIME_FORMAT = DateTimeFormat.forPattern("MMMM dd, yyyy @ hh:mm a")

        /** "04/26/2023" */
        val US_DATE_FORMAT = DateTimeFormat.forPattern("MM/dd/yyyy")

        /** "6:44 AM" */
        val HOUR_MIN_FORMAT = DateTimeFormat.forPattern("h:mm a")

        /** "May 22, 2023" */
        val RECORDED_LABEL_DAY_FORMAT = DateTimeFormat.forPattern("MMM d, yyyy")

        /** "2016-08-13" */
        val RECORDED_LABEL_ISO_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd")

        /** "Apr 26" */
        val HEADER_FORMAT_SHORT = DateTimeFormat.forPattern("MMM dd")

        /** "8 AM EST" */
        val HOUR_FORMAT_SHORT = DateTimeFormat.forPattern("h a z")

        /** "1,234,567" */
        val DISTANCE_FORMAT = DecimalFormat("#,###,###")

        /** "1,234.5" */
        val DISTANCE_FORMAT_ONE_DECIMAL = DecimalFormat("#,###,##0.0")

        /** "1,234.56" */
        val DISTANCE_FORMAT_TWO_DECIMAL = DecimalFormat("#,###,##0.00")

        /** "1,234.567" */
        val DISTANCE_FORMAT_THREE_DECIMAL = DecimalFormat("#,###,##0.000")

        // The optional fraction digit drops a zero tenth, so 1234.0 prints "1,234" and 1234.5
        // prints "1,234.5".
        val DISTANCE_FORMAT_COMPACT = DecimalFormat("#,###,##0.#")

        // Prints up to two decimals and drops trailing zeros, so 1234.5 prints "1,234.5" and
        // 1234.567 rounds to "1,234.57".
        val DISTANCE_FORMAT_COMPACT_TWO_DECIMAL = DecimalFormat("#,###,##0.##")
    }

    /**
     * Convert a size in pixels to a size in dp(dip).
     */
    fun pixelsToDp(context: Context, sizeInPixels: Float): Float = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // On API 34 and up, the platform inverts the dip scaling from the given display metrics.
        TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInPixels, context.resources.displayMetrics)
    } else {
        // On older versions, divides by the density scale factor, so 300 px at density 2.0 gives
        // 150 dp.
        sizeInPixels / context.resources.displayMetrics.density
    }
}
