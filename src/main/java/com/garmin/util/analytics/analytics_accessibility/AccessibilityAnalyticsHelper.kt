package com.garmin.util.analytics.analytics_accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsLogger

/**
 * Reports the device's accessibility settings as analytics events: one event per setting, the
 * "enabled" or the "disabled" one of its pair. The Firebase service turns these events into user
 * properties, reading the pairs by ordinal (large text, spoken feedback, high contrast, bold text,
 * reduced motion).
 */
object AccessibilityAnalyticsHelper {

    /** Set by the application once its analytics services are registered; null logs nothing. */
    var analyticsLogger: AnalyticsLogger? = null

    enum class AccessibilityEvent(val eventName: String) {
        LARGE_TEXT_ENABLED("a11y_large_text_enabled"),
        LARGE_TEXT_DISABLED("a11y_large_text_disabled"),
        VOICE_OVER_ENABLED("a11y_voice_over_enabled"),
        VOICE_OVER_DISABLED("a11y_voice_over_disabled"),
        HIGH_CONTRAST_ENABLED("a11y_high_contrast_enabled"),
        HIGH_CONTRAST_DISABLED("a11y_high_contrast_disabled"),
        BOLD_TEXT_ENABLED("a11y_bold_text_enabled"),
        BOLD_TEXT_DISABLED("a11y_bold_text_disabled"),
        REDUCE_MOTION_ENABLED("a11y_reduce_motion_enabled"),
        REDUCE_MOTION_DISABLED("a11y_reduce_motion_disabled")
    }

    /**
     * The system font scale in steps; each category holds the scales up to its [maxScale].
     * Declared from smallest to largest, so categories compare by size.
     */
    enum class FontScaleCategory(val label: String, val maxScale: Float) {
        S("S", 0.85f),
        M("M", 1.0f),
        L("L", 1.15f),
        XL("XL", 1.3f),
        XXL("XXL", 1.5f),
        XXXL("XXXL", 1.8f),
        XXXXL("XXXXL", Float.MAX_VALUE);

        companion object {
            fun fromFontScale(fontScale: Float): FontScaleCategory =
                entries.first { fontScale <= it.maxScale + 0.001f }
        }
    }

    /** The current state of each setting, as one event of each pair. */
    fun getAccessibilityEvents(context: Context): List<AnalyticEvent> {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val largeText = context.resources.configuration.fontScale > 1.0f
        val voiceOver = manager != null && manager.isEnabled &&
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        val highContrast = runCatching {
            manager?.javaClass?.getMethod("isHighTextContrastEnabled")?.invoke(manager) as? Boolean
        }.getOrNull() ?: false
        val boldText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            context.resources.configuration.fontWeightAdjustment > 0
        val reduceMotion = runCatching {
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE)
        }.getOrNull() == 0.0f
        return listOf(
            pick(largeText, AccessibilityEvent.LARGE_TEXT_ENABLED, AccessibilityEvent.LARGE_TEXT_DISABLED),
            pick(voiceOver, AccessibilityEvent.VOICE_OVER_ENABLED, AccessibilityEvent.VOICE_OVER_DISABLED),
            pick(highContrast, AccessibilityEvent.HIGH_CONTRAST_ENABLED, AccessibilityEvent.HIGH_CONTRAST_DISABLED),
            pick(boldText, AccessibilityEvent.BOLD_TEXT_ENABLED, AccessibilityEvent.BOLD_TEXT_DISABLED),
            pick(reduceMotion, AccessibilityEvent.REDUCE_MOTION_ENABLED, AccessibilityEvent.REDUCE_MOTION_DISABLED)
        ).map { AnalyticEvent(it.eventName, emptyList()) }
    }

    private fun pick(on: Boolean, enabled: AccessibilityEvent, disabled: AccessibilityEvent) =
        if (on) enabled else disabled
}
