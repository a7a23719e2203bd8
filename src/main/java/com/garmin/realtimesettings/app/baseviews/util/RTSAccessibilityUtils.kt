package com.garmin.realtimesettings.app.baseviews.util

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Provide utility methods for accessibility.
 */
object RTSAccessibilityUtils {
    private val log = LogUtil("RTSAccessibilityUtils")

    /**
     * Provides the accessibility label for the provided [iconName].
     * [rowName] is the accessibility text specific to each row.
     */
    fun getAccessibilityLabel(context: Context, iconName: String, rowName: String): String? {
        // Only "ADD_ACTION" has a label. Any other icon name returns null, so the caller gets no
        // accessibility text.
        return when (iconName) {
            "ADD_ACTION" -> context?.getString(R.string.rts_lbl_add_to_device, rowName)
            else -> null
        }
    }

    /**
     * Provides the dp size based on the scale.
     *
     * e.g scale factor = 2.0, size = 15dp
     * this will return 30dp.
     */
    fun getScaledTextSize(context: Context, baseSize: Float, maxScale: Float): Float {
        val fontScale = context.resources.configuration.fontScale
        return when {
            // A font scale at or below 1.0 never shrinks the text below baseSize.
            fontScale <= 1.0 -> baseSize
            // The scale is capped at maxScale. With base 15 and maxScale 1.5, a font scale of 1.3
            // gives 19.5 and a font scale of 2.0 gives 22.5.
            fontScale <= maxScale -> baseSize * fontScale
            else -> baseSize * maxScale
        }
    }

    /**
     * Provides whether the large font is enabled or not.
     */
    fun isLargeFontEnabled(context: Context): Boolean {
        // Uses the same 1.0 threshold as getScaledTextSize, above which text starts to grow.
        return context.resources.configuration.fontScale > 1.0
    }
}
